/*
 * String helpers: left zero padding to a fixed width, and Base64 encoding that lets null pass
 * through.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import java.util.Base64;

public class StringUtil {
    public final static String CDS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 文字列先頭に0を指定桁数まで詰める
     *
     * @param src             元の文字列
     * @param numDigitsLength 指定桁数
     * @return 前ゼロ埋めされた文字列 指定桁数を超える場合は後ろから指定桁数で抜き出した文字列を戻す
     */
    public static String formatZeroPadding(String src, int numDigitsLength) {
        String prefix = "0";
        String suffix = src;

        // Adds as many zeros as the width and then keeps the rightmost characters. For width 2,
        // "7" becomes "007" and then "07", while "123" becomes "00123" and then "23", so longer
        // input is cut from the left.
        for (int i = 0; i < numDigitsLength; i++) {
            suffix = prefix + suffix;
        }

        suffix = suffix.substring(suffix.length() - numDigitsLength);
        return suffix;
    }


    // Encoded Base64 Data to String
    public static String ByteToBase64(byte[] data) {
        // Null goes back as null instead of throwing as the encoder would.
        if (data == null) {
            return null;
        } else {
            return Base64.getEncoder().encodeToString(data);
        }
    }

}
