/*
 * Holds shared HUD resources and helpers: Vietnamese text tables for messages, stat and menu
 * labels, skill descriptions and tutorial hints, plus a digit sprite sheet that drawNumber cuts
 * into cells. loadImages must run before drawNumber, because the cell size is read from the small
 * sheet there. releaseImages clears the images, so loadImages is needed again before numbers are
 * drawn. The remaining helpers split strings, build encrypted request packets, test whether two
 * sized points overlap, and draw text with the screen's fonts.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameHud {
    //<editor-fold defaultstate="collapsed" desc="Khai bao bien">
    public static String[] messages = new String[]{"Màn chơi này đang khóa!!!", "Bạn có muốn trả phí 5000 đồng để mua 5000 gold?", "Nâng cấp vật phẩm thành công!", "Có", "Không", "Mua thành công,số tiền hiện tại của bạn là:", "Mua thất bại!!!", "Nâng cấp thành công.", "Nâng cấp thất bại!!!", "Vật phẩm này đã đạt cấp độ tối đa.", "Chưa có điểm!", "Sử dụng vật phẩm thành công.", "Sử dụng vật phẩm thất bại!", "Số gold không đủ để nâng cấp,bạn có muốn trả phí 5000 đồng để mua 5000 gold?", "Mua vật phẩm thành công!","Số gold không đủ để thu thập,bạn có muốn trả phí 5000 đồng để mua 5000 gold?"};
    public static String[] statLabels = new String[]{"Tốc Độ: ", "Sức Mạnh: ", "Range: ", "Giá Bán: "};
    public static String[] menuLabels = new String[]{"Thoát", "Nâng Cấp", "Bán", "Thời gian tác dụng:", "Sát thương:", "Cấp tiếp theo", "Giá:", "Thời gian:", "Tên:", "Cấp hiện tại", "Cấp:"};
    public static String[] skillDescriptions = new String[]{"Làm kẻ địch bốc cháy và tốc độ chậm đi 50%.", "Làm kẻ địch đứng im trong khoảng thời gian diễn ra tác dụng của ITEM.", "Làm đất sụp xuống và chôn vùi kẻ địch.", "Dây leo mọc lên và quấn vào chân kẻ địch,làm kẻ địch đứng im.", "Nhân đôi sức mạnh cho toàn bộ lính phe mình.", "Có tác dụng thu hồi lại những viên kim cương đã bị đánh cắp."};
    public static String[] hints = new String[]{"Ấn phím 5/OK chọn nấm!", "Ấn phím 5/OK để đặt nấm!", "Ấn phím 9/5/OK để lượt lính tiếp theo xuất hiện!", "Ấn phím LEFTSOFT để mở rương đồ!", "Ấn phím 5/OK để dùng Item!", "Bỏ qua", "Kết Thúc", "Ấn phím 7 để tăng tốc độ X2!", "Touch vào đây hoặc ấn phím 5 để chọn nấm!", "Touch vào đây hoặc ấn phím 5 để đặt nấm!", "Touch vào đây hoặc ấn phím 5 để lượt lính tiếp theo xuất hiện!", "Touch vào đây hoặc ấn phím LEFTSOFT để mở rương đồ!", "Touch/ấn phím 5 để dùng Item!", "Touch vào đây hoặc ấn phím 5 để tăng tốc độ X2!"};
    private static Image numbersImage = null;
    /**
     * Cell size of one digit in the small sheet; the byte cast keeps only the low 8 bits, so sheet
     * dimensions are expected to fit in that range.
     */
    private static byte digitHeight = 0;
    private static byte digitWidth = 0;
    private static Image smallNumbersImage = null;
    public static Image frameIcon = null;
    //</editor-fold>

    public static void loadImages() {
        // A failed load is printed and swallowed, and the images after the failing one are skipped
        // and stay null.
        try {
            numbersImage = Image.createImage("/numbers.png");
            smallNumbersImage = Image.createImage("/numbers_small2.png");
            numbersImage.getHeight();
            numbersImage.getWidth();
            digitHeight = (byte) smallNumbersImage.getHeight();
            // The small sheet holds ten digits side by side: an 80 px wide sheet gives 8 px cells,
            // with digit d starting at d*8.
            digitWidth = (byte) (smallNumbersImage.getWidth() / 10);
            frameIcon = Image.createImage("/khung_icon.png");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Runs in its own try, so it still happens when image loading failed; the fixed bytes
            // go through Core.ByteCipher's default constructor and the UTF-8 result is stored in
            // AppState.decryptedText.
            AppState.decryptedText = new String(new Core.ByteCipher().decrypt("AAAABtctyRXbXPIU".getBytes("UTF-8")), "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    public static void releaseImages() {
        numbersImage = null;
        frameIcon = null;
        smallNumbersImage = null;
    }

    /**
     * Negative values are clamped to 0 first, so only the cells for 0 to 9 are drawn. An anchor of
     * 0 means top-left. The centre checks come last and override RIGHT or BOTTOM. For example,
     * value 125 with 8 px cells, x=100 and RIGHT gives a 24 px width and pX=76.
     */
    public static void drawNumber(Graphics g, int value, int x, int y, int anchor) {
        if (value < 0) {
            value = 0;
        }
        String s = String.valueOf(value);
        int pX = x;
        int pY = y;
        if (anchor == 0) {
            anchor = (Graphics.TOP | Graphics.LEFT);
        }
        if ((anchor & Graphics.LEFT) == Graphics.LEFT) {
            pX = x;
        }
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
            pX = x - (s.length() * digitWidth);
        }
        if ((anchor & Graphics.TOP) == Graphics.TOP) {
            pY = y;
        }
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            pY = y - digitHeight;
        }
        if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
            pX = x - (s.length() * digitWidth) / 2;
        }
        if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
            pY = y - (digitHeight) / 2;
        }
        if (value < 0) {
            g.drawRegion(smallNumbersImage, (12) * digitWidth, 0, digitWidth, digitHeight, 0, pX, pY, Graphics.TOP | Graphics.LEFT);
        }
        int strLen = s.length();
        for (int i = (value < 0) ? 1 : 0; i < strLen; i++) {
            // Subtracting '0' turns each character into the column of its digit cell.
            int numIndex = s.charAt(i) - '0';
            g.drawRegion(smallNumbersImage, numIndex * digitWidth, 0, digitWidth, digitHeight, 0, pX + i * digitWidth, pY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Returns the text between delimiter matches and always has at least one element. "a,,b" gives
     * ["a","","b"], and a trailing delimiter adds an empty last element. The delimiter must be
     * non-empty, because an empty one matches at index 0 on every pass and the loop never
     * advances.
     */
    public static String[] split(String strSource, String strDelemeter) {
        Vector v = new Vector();
        int pos = strSource.indexOf(strDelemeter);
        while (pos >= 0) {
            String str = strSource.substring(0, pos);
            v.addElement(str);
            strSource = strSource.substring(pos + strDelemeter.length());
            pos = strSource.indexOf(strDelemeter);
        }

        v.addElement(strSource);

        String result[] = new String[v.size()];
        if (v.size() > 0) {
            for (int i = 0; i < v.size(); i++) {
                result[i] = (String) v.elementAt(i);
            }
        }

        return result;
    }

    public static String encryptPacket(String message, int cmd) {
        // header: time,client id,command,platform
        String head = "" + System.currentTimeMillis() + "," + AppState.clientId + "," + cmd + "," + DeviceInfo.platform;
        // The command appears both in the header and after the message, and the whole string is
        // encrypted with ByteCipher keyed by KeyProvider.getKey(); the bytes are turned back into
        // a String using the platform default charset.
        String contents = head + "|" + message + "|" + cmd;
        byte[] body = new Core.ByteCipher(KeyProvider.getKey().getBytes()).encrypt(contents.getBytes());
        return new String(body);
    }

    // true when the two points are no farther apart than the mean of the two sizes
    public static boolean isWithinRange(int x1, int y1, int x2, int y2, int size1, int size2) {
        // The squares are computed in int arithmetic before sqrt. Points (0,0) and (3,4) are 5
        // apart, and sizes 6 and 4 average 5, so this returns true.
        if (Math.abs(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))) <= (size1 + size2) / 2.0) {
            return true;
        }
        return false;
    }

    public static void drawText(Graphics g, String text, int x, int y, int anchor) {
        // Draws with the primary font of the shared GameScreen instance and passes the anchor
        // through unchanged.
        Core.GameScreen.instance.primaryFont.drawString(g, text, x, y, anchor);
    }

    public static void drawTextVCenter(Graphics g, String text, int x, int y, int anchor) {
        // Draws with the secondary font, always anchored at Graphics.VCENTER.
        Core.GameScreen.instance.secondaryFont.drawString(g, text, x, y, Graphics.VCENTER);
    }
}
