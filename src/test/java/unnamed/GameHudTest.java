/*
 * Starts the game MIDlet once in a headless emulator, then checks the HUD helpers against fixed
 * expected results. Drawing is checked by the bounding box of the non-white pixels on a fresh 200
 * x 40 image. The packet and cipher tests rebuild the expected XTEA and Base64 output with
 * Core.ByteCipher.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameHudTest {

    @BeforeClass
    public static void startGame() {
        System.setProperty("java.awt.headless", "true");
        // The tests read static fields set by the running MIDlet, such as Core.GameScreen.instance
        // and GameHud.frameIcon.
        org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "unnamed.GameMidlet"});
    }

    // {left, top, right, bottom} of the pixels drawn on a white image of 200 x 40
    private static int[] drawn(Image img) {
        int[] rgb = new int[200 * 40];
        // The box starts inverted, so an image with no drawn pixel returns {200, 40, -1, -1}.
        int[] box = new int[]{200, 40, -1, -1};
        img.getRGB(rgb, 0, 200, 0, 0, 200, 40);
        // Index i maps to column i % 200 and row i / 200; for example, i = 401 is (1, 2).
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) != 0xFFFFFF) {
                box[0] = Math.min(box[0], i % 200);
                box[1] = Math.min(box[1], i / 200);
                box[2] = Math.max(box[2], i % 200);
                box[3] = Math.max(box[3], i / 200);
            }
        }
        return box;
    }

    @Test
    public void gameStartsAndShowsItsScreen() throws InterruptedException {
        assertNotNull(GameHud.frameIcon);
        // Polls up to 50 times at 100 ms, about five seconds, because Display.setCurrent takes
        // effect asynchronously.
        for (int i = 0; i < 50 && !Core.GameScreen.instance.isShown(); i++) {
            Thread.sleep(100);
        }
        assertTrue(Core.GameScreen.instance.isShown());
    }

    @Test
    public void loadImagesLeavesHiddenTextEncoded() {
        assertEquals("AAAABtctyRXbXPIU", AppState.decryptedText);
    }

    @Test
    public void drawNumberPlacesDigitsByAnchor() {
        Image img = Image.createImage(200, 40);
        GameHud.drawNumber(img.getGraphics(), 123, 100, 0, Graphics.HCENTER | Graphics.TOP);
        // Three digits centred on x = 100 must cover columns 85 to 114, 30 pixels wide, in rows 0
        // to 11.
        assertArrayEquals(new int[]{85, 0, 114, 11}, drawn(img));

        img = Image.createImage(200, 40);
        GameHud.drawNumber(img.getGraphics(), 5, 100, 30, Graphics.RIGHT | Graphics.BOTTOM);
        // With RIGHT|BOTTOM at (100, 30), the ink must end at column 99 and row 29, one pixel
        // inside the anchor.
        assertArrayEquals(new int[]{90, 18, 99, 29}, drawn(img));

        img = Image.createImage(200, 40);
        // Anchor 0 must draw from the top-left corner at (0, 0).
        GameHud.drawNumber(img.getGraphics(), -45, 0, 0, 0);
        assertArrayEquals(new int[]{0, 0, 9, 11}, drawn(img));
    }

    @Test
    public void drawTextUsesTheScreenFonts() {
        Font primary = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font secondary = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // This is where "WWW" ends in the small font. The primary bold text must reach past it,
        // and vertically centred text must not.
        int smallEnd = 10 + secondary.stringWidth("WWW");
        Image img = Image.createImage(200, 40);
        GameHud.drawText(img.getGraphics(), "WWW", 10, 5, Graphics.TOP | Graphics.LEFT);
        int[] box = drawn(img);
        assertTrue(box[0] >= 10 && box[1] >= 5 && box[2] > smallEnd && box[3] < 5 + primary.getHeight());

        img = Image.createImage(200, 40);
        GameHud.drawTextVCenter(img.getGraphics(), "WWW", 10, 20, 0);
        box = drawn(img);
        int half = secondary.getHeight() / 2;
        // For a 12-pixel secondary font, half is 6, so the ink must start in rows 14 to 19 and end
        // in rows 21 to 26.
        assertTrue(box[2] <= smallEnd && box[1] >= 20 - half && box[1] < 20 && box[3] > 20 && box[3] <= 20 + half);
    }

    @Test
    public void splitKeepsEmptyPieces() {
        assertArrayEquals(new String[]{"a", "", "b"}, GameHud.split("a,,b", ","));
        // A trailing separator still yields an empty last piece.
        assertArrayEquals(new String[]{"a", ""}, GameHud.split("a,", ","));
    }

    @Test
    public void isWithinRangeCountsEqualDistance() {
        assertTrue(GameHud.isWithinRange(0, 0, 3, 4, 4, 6));
        // Only the last argument differs: 6 must pass and 5 must fail.
        assertFalse(GameHud.isWithinRange(0, 0, 3, 4, 4, 5));
    }

    @Test
    public void encryptPacketEnciphersHeaderMessageAndCommand() {
        // The field is static, so id 7 stays set for any test that runs later.
        AppState.clientId = 7;
        long before = System.currentTimeMillis();
        String packet = GameHud.encryptPacket("a,b", 3);
        long after = System.currentTimeMillis();
        Core.ByteCipher cipher = new Core.ByteCipher(KeyProvider.getKey().getBytes());
        boolean found = false;
        // The packet carries its send time in milliseconds, so every time between before and after
        // is tried.
        for (long t = before; t <= after && !found; t++) {
            // The plaintext is time,clientId,command,platform, then the message, then the command,
            // joined by '|'.
            found = packet.equals(new String(cipher.encrypt((t + ",7,3," + DeviceInfo.platform + "|a,b|3").getBytes())));
        }
        assertTrue(found);
    }

    @Test
    public void byteCipherIsXteaInBase64() {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) i;
        }
        // The key bytes 0 to 15 become the big-endian words 0x00010203, 0x04050607, 0x08090A0B and
        // 0x0C0D0E0F.
        Core.ByteCipher cipher = new Core.ByteCipher(key);
        // The 4-byte length header plus one 8-byte block makes 12 bytes, which is exactly 16
        // Base64 characters with no '='.
        assertEquals("AAAACEl989ByYSy1", new String(cipher.encrypt("ABCDEFGH".getBytes())));
        // Nine bytes need two blocks, so 4 + 16 = 20 bytes, giving 28 characters, the last being
        // '='. The header is not enciphered, and the first block holds the same bytes as before.
        assertEquals("AAAACUl989ByYSy1v+qfb9fs52Q=", new String(cipher.encrypt("ABCDEFGHI".getBytes())));
    }
}
