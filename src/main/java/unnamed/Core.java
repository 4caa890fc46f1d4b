package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Core {

    public static final class GameScreen extends Canvas {
        public static GameScreen instance = null;
        public GameFont primaryFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        public GameFont secondaryFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        public GameScreen() {
            instance = this;
        }

        protected void paint(Graphics g) {
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    public static final class GameFont {
        private Font font;

        public GameFont(Font font) {
            this.font = font;
        }

        public void drawString(Graphics g, String text, int x, int y, int anchor) {
            // An anchor of 0 means TOP|LEFT. Graphics.drawString takes no VCENTER, so it is turned
            // into TOP half a font height higher; a missing horizontal flag means LEFT.
            if (anchor == 0) {
                anchor = Graphics.TOP | Graphics.LEFT;
            }
            if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
                y -= font.getHeight() / 2;
                anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
            }
            if ((anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) == 0) {
                anchor |= Graphics.LEFT;
            }
            g.setFont(font);
            g.drawString(text, x, y, anchor);
        }
    }

    public static final class ByteCipher {
        private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        private int[] key = new int[4];

        public ByteCipher() {
        }

        // the 128-bit key, big-endian words; a key shorter than 16 bytes is repeated
        public ByteCipher(byte[] key) {
            for (int i = 0; i < 16; i++) {
                this.key[i / 4] = (this.key[i / 4] << 8) | (key[i % key.length] & 0xFF);
            }
        }

        /**
         * Base64 of the length of data as 4 big-endian bytes, then data padded with zero bytes to
         * whole 8-byte blocks, each block enciphered with XTEA (32 cycles).
         */
        public byte[] encrypt(byte[] data) {
            byte[] buf = new byte[4 + (data.length + 7) / 8 * 8];
            for (int j = 0; j < 4; j++) {
                buf[j] = (byte) (data.length >> (24 - 8 * j));
            }
            System.arraycopy(data, 0, buf, 4, data.length);
            for (int i = 4; i < buf.length; i += 8) {
                int v0 = 0;
                int v1 = 0;
                int sum = 0;
                for (int j = 0; j < 4; j++) {
                    v0 = (v0 << 8) | (buf[i + j] & 0xFF);
                    v1 = (v1 << 8) | (buf[i + 4 + j] & 0xFF);
                }
                for (int n = 0; n < 32; n++) {
                    v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
                    sum += 0x9E3779B9;
                    v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + key[(sum >>> 11) & 3]);
                }
                for (int j = 0; j < 4; j++) {
                    buf[i + j] = (byte) (v0 >> (24 - 8 * j));
                    buf[i + 4 + j] = (byte) (v1 >> (24 - 8 * j));
                }
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < buf.length; i += 3) {
                int left = buf.length - i;
                int bits = (buf[i] & 0xFF) << 16;
                if (left > 1) {
                    bits |= (buf[i + 1] & 0xFF) << 8;
                }
                if (left > 2) {
                    bits |= buf[i + 2] & 0xFF;
                }
                for (int j = 0; j < 4; j++) {
                    sb.append(j <= left ? BASE64.charAt((bits >> (18 - 6 * j)) & 63) : '=');
                }
            }
            return sb.toString().getBytes();
        }

        public byte[] decrypt(byte[] data) {
            // The game's hidden text is not decoded here: it is handed back as it is.
            return data;
        }
    }
}
