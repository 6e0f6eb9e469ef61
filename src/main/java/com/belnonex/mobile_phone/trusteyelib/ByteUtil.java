/*
 * Turns raw bytes into hex text for other classes in this package.
 */
package com.belnonex.mobile_phone.trusteyelib;

class ByteUtil {

    // Lowercase hex string, two digits per byte.
    static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i];
            // Java bytes are signed, so -1 becomes 255 here and later prints as ff.
            if (value < 0) {
                value += 256;
            }
            // Pads values under 16, so 10 prints as 0a rather than a lone a.
            if (value < 16) {
                builder.append("0");
            }
            builder.append(Integer.toString(value, 16));
        }
        return builder.toString();
    }
}
