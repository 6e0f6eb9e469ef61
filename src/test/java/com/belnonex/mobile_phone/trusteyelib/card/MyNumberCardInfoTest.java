/*
 * Checks that the MyNumberCardInfo constructor carries over each public field of a read result,
 * including the code and message inside a nested object and an enum stored as its ordinal. It also
 * checks that a null nested object leaves that code and message at their defaults instead of
 * failing.
 */
package com.belnonex.mobile_phone.trusteyelib.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belnonex.mobile_phone.trusteyelib.ReadErrorType;

import org.junit.Test;

public class MyNumberCardInfoTest {
    /** A card-read result as a reader hands it over: public fields only. */
    public static class ReadResult {
        /**
         * These two nested fields end up as the top-level result_code and result_msg of the info.
         */
        public static class Code {
            public Integer result_code = 7;
            public String result_msg = "ok";
        }

        /**
         * LOCKED is checked against its ordinal, so the info keeps an int, not the enum.
         */
        public ReadErrorType method_type = ReadErrorType.LOCKED;
        public Code result_code = new Code();
        public int error_position = 2;
        public int err_code = 3;
        public int detail_code = 4;
        public long[] elapsed_times = {10L, 20L};
        public String gender = "1";
        public String address = "東京都";
        public String name = "旅券 太郎";
        public String date_of_birth = "19850412";
        public String personalID = "123456789012";
        public byte[] keyID = {1};
        public byte[] signature = {2};
        public byte[] certificate = {3};
        public int verify_result = 0;
        public byte[] portrait = {4, 5};
        public byte[] keyID_k = {6};
        /**
         * A null byte array is copied through as null.
         */
        public byte[] signature_k = null;
        public byte[] certificate_k = {8};
        public int verify_result_k = 9;
    }

    @Test
    public void copiesEveryPublicFieldOfAReadResult() {
        ReadResult source = new ReadResult();
        MyNumberCardInfo info = new MyNumberCardInfo(source);

        assertEquals(ReadErrorType.LOCKED.ordinal(), info.method_type);
        assertEquals(7, info.result_code);
        assertEquals("ok", info.result_msg);
        assertEquals(2, info.getError_position());
        assertEquals(3, info.getErr_code());
        assertEquals(4, info.getDetail_code());
        // assertSame shows the long array is the same object, not a copy; the byte arrays are
        // compared only by content.
        assertSame(source.elapsed_times, info.getElapsed_times());
        assertEquals("1", info.getGender());
        assertEquals("東京都", info.getAddress());
        assertEquals("旅券 太郎", info.getName());
        assertEquals("19850412", info.getDate_of_birth());
        assertEquals("123456789012", info.getPersonalID());
        assertArrayEquals(new byte[]{1}, info.getKeyID());
        assertArrayEquals(new byte[]{2}, info.getSignature());
        assertArrayEquals(new byte[]{3}, info.getCertificate());
        assertEquals(0, info.getVerify_result());
        assertArrayEquals(new byte[]{4, 5}, info.getPortrait());
        assertArrayEquals(new byte[]{6}, info.getKeyID_k());
        assertNull(info.getSignature_k());
        assertArrayEquals(new byte[]{8}, info.getCertificate_k());
        assertEquals(9, info.getVerify_result_k());
    }

    @Test
    public void withoutANestedResultTheCodeAndMessageStayUnset() {
        ReadResult source = new ReadResult();
        // With the nested object removed, the constructor still succeeds, and result_code stays 0
        // and result_msg stays null.
        source.result_code = null;
        MyNumberCardInfo info = new MyNumberCardInfo(source);
        assertEquals(0, info.result_code);
        assertNull(info.result_msg);
    }
}
