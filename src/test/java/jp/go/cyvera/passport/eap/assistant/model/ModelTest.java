/*
 * Plain JUnit, no Android runtime. Request models set through their setters must serialize via
 * getJson to JSON keyed by their field names, with unset fields left out. A quality-check answer
 * parsed by Gson must fill Cls103I06 and its nested QuarlityCheckOutput.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelTest {
    @Test
    public void requestsAreWrittenUnderTheFieldNamesWithoutNulls() {
        EAP103I05Model face = new EAP103I05Model();
        face.setAccess_token("token");
        face.setFace_image("/9j/");
        face.setIs_modified("0");
        // The strings must match exactly, so both the key order and the absence of unset fields
        // are part of the check.
        assertEquals("{\"access_token\":\"token\",\"face_image\":\"/9j/\",\"is_modified\":\"0\"}", face.getJson());

        APIgwModel gateway = new APIgwModel();
        gateway.setAuthCode("code");
        // The key keeps the field's capital letters, AuthCode, with no renaming.
        assertEquals("{\"AuthCode\":\"code\"}", gateway.getJson());
    }

    @Test
    public void aQualityCheckAnswerIsReadIntoItsFields() {
        // The body carries a string array and a nested object, to check that both map onto their
        // fields.
        String body = "{\"accessTokenChk\":\"OK\",\"result_status\":\"1\",\"quality_check_result\":[\"TooFar\",\"RedEye\"],"
                + "\"quality_check_output\":{\"TooFar\":\"NG\",\"RedEye\":\"NG\",\"HairAcrossEyes\":\"OK\"}}";
        Cls103I06 answer = new Gson().fromJson(body, Cls103I06.class);
        assertEquals("1", answer.getResult_status());
        assertArrayEquals(new String[]{"TooFar", "RedEye"}, answer.getQuality_check_result());
        QuarlityCheckOutput output = answer.getQuality_check_output();
        assertEquals("NG", output.getTooFar());
        assertEquals("NG", output.getRedEye());
        assertEquals("OK", output.getHairAcrossEyes());
        // A key missing from quality_check_output leaves its field null rather than an empty
        // string.
        assertNull(output.getSharpness());
    }
}
