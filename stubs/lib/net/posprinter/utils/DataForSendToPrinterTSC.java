// Stand-in for the POS printer SDK's DataForSendToPrinterTSC (SDK not served for support 28):
// builds TSC label printer commands (text lines, GBK bytes).
package net.posprinter.utils;

import java.math.BigDecimal;
import java.nio.charset.Charset;

public class DataForSendToPrinterTSC {

    private static byte[] command(String line) {
        return (line + "\r\n").getBytes(Charset.forName("GBK"));
    }

    private static String mm(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString() + " mm";
    }

    /** SIZE: label width and height in mm. */
    public static byte[] sizeBymm(double width, double height) {
        return command("SIZE " + mm(width) + "," + mm(height));
    }

    /** GAP: gap between labels and its offset, in mm. */
    public static byte[] gapBymm(double m, double n) {
        return command("GAP " + mm(m) + "," + mm(n));
    }

    /** CLS: clears the image buffer. */
    public static byte[] cls() {
        return command("CLS");
    }

    /** TEXT x,y,"font",rotation,x-multiplier,y-multiplier,"content" */
    public static byte[] text(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String content) {
        return command("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplication + "," + yMultiplication + ",\"" + content + "\"");
    }

    /** BARCODE x,y,"type",height,human readable,rotation,narrow,wide,"content" */
    public static byte[] barCode(int x, int y, String codeType, int height, int human, int rotation, int narrow, int wide, String content) {
        return command("BARCODE " + x + "," + y + ",\"" + codeType + "\"," + height + "," + human + "," + rotation + "," + narrow + "," + wide + ",\"" + content + "\"");
    }

    /** CUT: cuts the label now. */
    public static byte[] cut() {
        return command("CUT");
    }

    /** PRINT m: prints the buffer m times. */
    public static byte[] print(int m) {
        return command("PRINT " + m);
    }
}
