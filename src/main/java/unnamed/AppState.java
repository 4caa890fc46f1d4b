package unnamed;

public final class AppState {
    public static String decryptedText = null;
    // 0 until the game is given an id
    public static int clientId = 0;
}
