/*
 * Reads the microedition.platform property once, when the class first loads.
 */
package unnamed;

public final class DeviceInfo {
    public static String platform = System.getProperty("microedition.platform");
}
