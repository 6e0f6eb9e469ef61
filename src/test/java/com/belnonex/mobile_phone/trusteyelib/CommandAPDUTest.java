/*
 * Checks the bytes CommandAPDU.getBytes produces: four header bytes, then Lc and data, then Le.
 * Each length is written as one byte in short form, or as a zero marker byte followed by two bytes
 * in extended form. Expected arrays are built by hand from helpers whose data pattern matches what
 * the test passes in.
 */
package com.belnonex.mobile_phone.trusteyelib;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CommandAPDUTest {
    /**
     * Narrows each int to its low 8 bits, so values such as 0xA4 can be written without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * Data byte i is (byte) i, so 300 bytes wrap after 255; data() uses the same fill, which keeps
     * the expected and the sent bytes identical.
     */
    private static byte[] withData(byte[] head, int dataLength, byte[] tail) {
        byte[] out = new byte[head.length + dataLength + tail.length];
        System.arraycopy(head, 0, out, 0, head.length);
        for (int i = 0; i < dataLength; i++) {
            out[head.length + i] = (byte) i;
        }
        System.arraycopy(tail, 0, out, head.length + dataLength, tail.length);
        return out;
    }

    private static byte[] data(int length) {
        return withData(new byte[0], length, new byte[0]);
    }

    @Test
    public void headerAndLeOnly() {
        assertArrayEquals(bytes(0x00, 0xA4, 0x04, 0x0C), new CommandAPDU(0x00, 0xA4, 0x04, 0x0C).getBytes());
        assertArrayEquals(bytes(0x00, 0xB0, 0, 0, 0x10), new CommandAPDU(0x00, 0xB0, 0, 0, 16).getBytes());
        // An Le of 256 is written as a single 0x00 in short form.
        assertArrayEquals(bytes(0x00, 0xB0, 0, 0, 0x00), new CommandAPDU(0x00, 0xB0, 0, 0, 256).getBytes());
        // An Le of 300 does not fit in one byte, so the form is extended: marker 0x00, then 0x01
        // 0x2C (256 + 44).
        assertArrayEquals(bytes(0x00, 0xB0, 0, 0, 0, 0x01, 0x2C), new CommandAPDU(0x00, 0xB0, 0, 0, 300).getBytes());
        // An Le of 65536 is written as three zero bytes.
        assertArrayEquals(bytes(0x00, 0xB0, 0, 0, 0, 0, 0), new CommandAPDU(0x00, 0xB0, 0, 0, 65536).getBytes());
    }

    @Test
    public void dataWithAndWithoutLe() {
        assertArrayEquals(withData(bytes(0x0C, 0x2A, 0, 0, 3), 3, new byte[0]),
                new CommandAPDU(0x0C, 0x2A, 0, 0, data(3)).getBytes());
        // 300 data bytes force an extended Lc: 0x00 0x01 0x2C.
        assertArrayEquals(withData(bytes(0x0C, 0x2A, 0, 0, 0, 0x01, 0x2C), 300, new byte[0]),
                new CommandAPDU(0x0C, 0x2A, 0, 0, data(300)).getBytes());
        assertArrayEquals(withData(bytes(0x0C, 0x2A, 0, 0, 3), 3, bytes(0x00)),
                new CommandAPDU(0x0C, 0x2A, 0, 0, data(3), 256).getBytes());
        // Once Lc is extended, Le takes two bytes with no marker, so 256 becomes 0x01 0x00.
        assertArrayEquals(withData(bytes(0x0C, 0x2A, 0, 0, 0, 0x01, 0x2C), 300, bytes(0x01, 0x00)),
                new CommandAPDU(0x0C, 0x2A, 0, 0, data(300), 256).getBytes());
        // An Le of 65536 makes even 3 data bytes use the extended form: Lc is 0x00 0x00 0x03 and
        // Le is 0x00 0x00.
        assertArrayEquals(withData(bytes(0x0C, 0x2A, 0, 0, 0, 0, 3), 3, bytes(0, 0)),
                new CommandAPDU(0x0C, 0x2A, 0, 0, data(3), 65536).getBytes());
    }
}
