/*
 * Encodes an ISO 7816 command APDU as the byte layout sent to a card, choosing short or extended
 * length fields from Lc and Le. All encoding happens in the seven-argument constructor. The
 * shorter constructors delegate to it with empty data, Lc taken from data.length, or Le of 0. The
 * getters then read the stored header bytes and lengths.
 */
package com.belnonex.mobile_phone.trusteyelib;

public class CommandAPDU {
    private byte[] apdu;
    private byte[] data;
    private transient int le;
    private transient int lc;

    public CommandAPDU(int cla, int ins, int p1, int p2) {
        this(cla, ins, p1, p2, new byte[0], 0, 0);
    }

    public CommandAPDU(int cla, int ins, int p1, int p2, int le) {
        this(cla, ins, p1, p2, new byte[0], 0, le);
    }

    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] data) {
        this(cla, ins, p1, p2, data, data.length, 0);
    }

    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] data, int le) {
        this(cla, ins, p1, p2, data, data.length, le);
    }

    // Builds a short APDU when Lc <= 255 and Le <= 256, otherwise an extended one.
    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] data, int lc, int le) {
        // lc is the number of bytes copied from data, so data must hold at least lc bytes or
        // arraycopy throws.
        this.lc = lc;
        this.data = data;
        this.le = le;
        // Le of 0 means no response-length field is written at all.
        if (lc == 0) {
            if (le == 0) {
                byte[] command = new byte[4];
                this.apdu = command;
                command[0] = (byte) cla;
                command[1] = (byte) ins;
                command[2] = (byte) p1;
                command[3] = (byte) p2;
            } else if (le <= 256) {
                byte[] command = new byte[5];
                this.apdu = command;
                command[0] = (byte) cla;
                command[1] = (byte) ins;
                command[2] = (byte) p1;
                command[3] = (byte) p2;
                // Short Le 256 is sent as 00, so le=256 gives a trailing 0x00 byte.
                command[4] = le == 256 ? (byte) 0 : (byte) le;
            } else {
                // Extended Le of 65536 is encoded as 00 00
                byte leHigh = 0;
                byte leLow = 0;
                if (le != 65536) {
                    leHigh = (byte) (le >> 8);
                    leLow = (byte) le;
                }
                byte[] command = new byte[7];
                this.apdu = command;
                command[0] = (byte) cla;
                command[1] = (byte) ins;
                command[2] = (byte) p1;
                command[3] = (byte) p2;
                // Byte 4 stays 0 from array zero-initialisation and marks the extended form, so
                // le=300 gives 00 01 2C at bytes 4 to 6.
                command[5] = leHigh;
                command[6] = leLow;
            }
        } else if (le == 0) {
            if (lc <= 255) {
                byte[] command = new byte[lc + 5];
                this.apdu = command;
                command[0] = (byte) cla;
                command[1] = (byte) ins;
                command[2] = (byte) p1;
                command[3] = (byte) p2;
                // One length byte: lc=16 gives 0x10 followed by the 16 data bytes.
                command[4] = (byte) lc;
                System.arraycopy(data, 0, command, 5, lc);
            } else {
                byte[] command = new byte[lc + 7];
                this.apdu = command;
                command[0] = (byte) cla;
                command[1] = (byte) ins;
                command[2] = (byte) p1;
                command[3] = (byte) p2;
                // Extended Lc is 00 plus two bytes, so lc=300 gives 00 01 2C.
                command[4] = 0;
                command[5] = (byte) (lc >> 8);
                command[6] = (byte) lc;
                System.arraycopy(data, 0, command, 7, lc);
            }
        } else if (lc <= 255 && le <= 256) {
            byte[] command = new byte[lc + 6];
            this.apdu = command;
            command[0] = (byte) cla;
            command[1] = (byte) ins;
            command[2] = (byte) p1;
            command[3] = (byte) p2;
            command[4] = (byte) lc;
            System.arraycopy(data, 0, command, 5, lc);
            command[command.length - 1] = le == 256 ? (byte) 0 : (byte) le;
        } else {
            byte[] command = new byte[lc + 9];
            this.apdu = command;
            command[0] = (byte) cla;
            command[1] = (byte) ins;
            command[2] = (byte) p1;
            command[3] = (byte) p2;
            command[4] = 0;
            command[5] = (byte) (lc >> 8);
            command[6] = (byte) lc;
            System.arraycopy(data, 0, command, 7, lc);
            // With le=65536 the last two bytes stay 00 from zero-initialisation.
            if (le != 65536) {
                command[command.length - 2] = (byte) (le >> 8);
                command[command.length - 1] = (byte) le;
            }
        }
    }

    public int getCLA() {
        // Masking with 255 turns the signed byte back into 0..255, so a CLA of 0x80 reads as 128,
        // not -128.
        return this.apdu[0] & 255;
    }

    public int getINS() {
        return this.apdu[1] & 255;
    }

    public int getP1() {
        return this.apdu[2] & 255;
    }

    public int getP2() {
        return this.apdu[3] & 255;
    }

    /**
     * Returns the array given to the constructor, which may be longer than lc.
     */
    public byte[] getData() {
        return this.data;
    }

    public int getLc() {
        return this.lc;
    }

    public int getLe() {
        return this.le;
    }

    /**
     * Returns the encoded array itself, whose length is 4, 5, 7, lc+5, lc+6, lc+7 or lc+9
     * depending on the branch the constructor took.
     */
    public byte[] getBytes() {
        return this.apdu;
    }
}
