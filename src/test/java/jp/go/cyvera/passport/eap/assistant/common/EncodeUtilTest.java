/*
 * Plain JUnit without Robolectric. Checks that EncodeUtil.encrypt returns a compact JWE whose
 * header names the expected algorithms and key id, and that the Base64 helpers round-trip bytes.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nimbusds.jose.util.Base64URL;

import org.json.JSONObject;
import org.junit.Test;

public class EncodeUtilTest {
    @Test
    public void encryptGivesACompactJweForTheCertificatesKey() throws Exception {
        // The limit -1 keeps trailing empty strings, so a compact JWE must split into exactly five
        // parts: header, encrypted key, IV, ciphertext and tag.
        String[] parts = EncodeUtil.encrypt("{\"access_token\":\"abc\"}").split("\\.", -1);
        assertEquals(5, parts.length);
        JSONObject header = new JSONObject(new Base64URL(parts[0]).decodeToString());
        assertEquals("RSA-OAEP-256", header.getString("alg"));
        assertEquals("A256GCM", header.getString("enc"));
        assertEquals("1234567890abcdefg", header.getString("kid"));
        assertEquals("JOSE", header.getString("typ"));
        // RSA output is as long as the key's modulus, so a 256-byte encrypted key means a 2048-bit
        // RSA key.
        assertEquals(256, new Base64URL(parts[1]).decode().length);
    }

    @Test
    public void base64RoundTripsBytes() {
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 0, 127, -128};
        String text = EncodeUtil.getBase64_String(image);
        // "/" in the result shows the standard Base64 alphabet with padding, not the URL-safe one.
        assertEquals("/9gAf4A=", text);
        assertArrayEquals(image, EncodeUtil.getImage(text));
    }
}
