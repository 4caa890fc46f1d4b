package unnamed;

public final class KeyProvider {
    // the packet key, 16 characters for XTEA's 128-bit key
    private static final String KEY = "HudPacketKey2010";

    public static String getKey() {
        return KEY;
    }
}
