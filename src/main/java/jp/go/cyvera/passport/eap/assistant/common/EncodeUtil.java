/*
 * Provides Base64 helpers and JWE encryption of a JSON string for a fixed server key. encrypt gets
 * the RSA key from getRSAPublicKey, which parses the certificate built into the class. It hands
 * that key to createJwe, which wraps the JSON with RSA-OAEP-256 key encryption and A256GCM content
 * encryption. The result is the compact JWE string. No state is kept between calls.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.X509CertUtils;

import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class EncodeUtil {

    // JWEヘッダーのキーID
    private static final String JWE_KEY_ID = "1234567890abcdefg";

    /**
     *	バイナリデータをBase64エンコードする
     *	@param data バイナリデータ
     *	@return Base64エンコードした文字列
     */
    public static String getBase64_String(byte[] data){
        // Standard Base64 alphabet with padding and no line breaks. A null array throws.
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     *	BASE64文字列から画像ファイルを復元する
     *	@param base64 Base64エンコードした文字列
     *	@return 画像ファイル
     */
    public static byte[] getImage(String base64){
        // Throws IllegalArgumentException on characters outside the standard alphabet, which
        // includes URL-safe '-' and '_'.
        return Base64.getDecoder().decode(base64);
    }

    /**
     * 暗号化を行う
     * @param postJson payload部
     * @throws  JOSEException JOSE Exception
     * @throws  NoSuchAlgorithmException すべてのアルゴリズムのサポートを対象としない場合
     * @return 暗号化された文字列
     */
    public static String encrypt(String postJson) throws JOSEException, NoSuchAlgorithmException {
        // Wrapping the compact JWE in a Payload and calling toString gives the same text back.
        return new Payload(createJwe(postJson, EncodeUtil.getRSAPublicKey())).toString();
    }

    /**
     * 暗号化 で使用公開鍵を取得
     * @return 公開鍵
     */
    public static RSAKey getRSAPublicKey() {
        try {
            // X509CertUtils.parse reads the PEM text, and RSAKey.parse takes the public key out of
            // the certificate.
            return RSAKey.parse(X509CertUtils.parse("-----BEGIN CERTIFICATE-----"
                    + "MIIDWTCCAkECFGOpMpMQC8ak+iOiG901mlMeMArmMA0GCSqGSIb3DQEBCwUAMGkxCzAJBgNVBAYTAkpQMQ4wDAYDVQQIDAVUb2t5bzEQMA4GA1UEBwwHU2hpYnV5YTEQMA4GA1UECgwHRnVqaXRzdTERMA8GA1UECwwIU2VjdXJpdHkxEzARBgNVBAMMCm1vZmEuZ28uanAwHhcNMjEwOTIyMDQ0NjUwWhcNMzEwOTIwMDQ0NjUwWjBpMQswCQYDVQQGEwJKUDEOMAwGA1UECAwFVG9reW8xEDAOBgNVBAcMB1NoaWJ1eWExEDAOBgNVBAoMB0Z1aml0c3UxETAPBgNVBAsMCFNlY3VyaXR5MRMwEQYDVQQDDAptb2ZhLmdvLmpwMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA+94tvGXt/1wVgBliN2EKVmJoxxSBVZDGKYkYuq1WooiXCGFYrWJHk4hJiynGcCXDj5WUpUyCzRFSmayX1CJ7BeVwGdukmKtUXJHx4F7K0qQYIw7LxKKm5ACHrEf2MbnV6ZPBnc+QW9Eqc+VwxeqR0+Gl5gibda15QNoYgdZd2twNKbccal2Gcye7krs880QCIfFEQY72orzt+3EJP4oFth3wSDl+UyS9wv1GZO4/gXt2NujrCQ+turLaDXDCRuYEaHe61/IbolyX9Ld9o63+STfXgBFOSCOudig1hiawUclptz4uVMg5PMY9WOsGUJr954pRzPbrm2vYXLAGRpzzyQIDAQABMA0GCSqGSIb3DQEBCwUAA4IBAQCa14z/K4V6PjuRw60ymKSMPIzrQJ2RzOxdpnCKcjxIeqkAvEL5gQe0Sg3FTlS9UMAAuEy87T6VaOKU+Mm+z2TtdEjV+7o5Bg5U/LWtwnuA2Zk5j/ff4liVWouCK3YAEWOY2+Yd4XoMMhXUE0uGSQB2fsCJaQLfG99K0YqCp5HMvWZ1VTpvxkqCwS2opXOqyBz90zIDTUkeaK0cSNEV7vttPTybI5SapphvIUbBv+7xViOxKUbrHOzwMlccytb59oA/lsA4HYBOmlu3SL52Ff6kfiBbGs4Me4aWqcEIoVo5K2vttJnYJ4BrGR71+p4gSUngVyXDUrrVjNP/BXAAtM9T"
                    + "-----END CERTIFICATE-----"));
        } catch (Exception ignored) {
        }
        // Any parse failure is swallowed and ends here, and that null is what encrypt passes on to
        // createJwe.
        return null;
    }

    /**
     * JWE オブジェクトを作成
     * @param jsonObject 暗号化する JSON オブジェクト
     * @param rsaKey RSA鍵
     * @throws  NoSuchAlgorithmException すべてのアルゴリズムのサポートを対象としない場合
     * @throws  JOSEException JOSE exception
     * @return JWEオブジェクト
     */
    private static String createJwe(String jsonObject, RSAKey rsaKey) throws NoSuchAlgorithmException, JOSEException {
        // The content key is encrypted with RSA-OAEP using SHA-256, and the payload with
        // AES-256-GCM.
        JWEHeader.Builder header = new JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM);
        // The same key ID goes into the header on every call.
        header.keyID(JWE_KEY_ID);
        header.type(JOSEObjectType.JOSE);
        JWEObject jweObject = new JWEObject(header.build(), new Payload(jsonObject));
        // The encrypter makes a new content key for each object, so encrypting the same JSON twice
        // gives different output.
        jweObject.encrypt(new RSAEncrypter(rsaKey));
        // Compact serialization: five Base64URL parts joined by dots.
        return jweObject.serialize();
    }
}
