/*
 * Static helpers for card secure messaging: key derivation from a seed plus a 32-bit counter, 3DES
 * and AES block encryption without padding, retail DES and AES-CMAC MACs, hex and Japanese text
 * conversion, and BER-style tag-length wrapping. deriveKey picks its digest through
 * getDigestAlgoFromCipherAlgoForKeyDerivation and then cuts the hash to the key size.
 * generateAuthenticationToken builds a 7F49 public-key template with encodePublicKey and wrapTL,
 * then MACs it and truncates the result. Most crypto helpers catch their checked exceptions and
 * return null, so callers must check results. The only shared state is the Bouncy Castle provider
 * instance used for the MAC lookups.
 */
package com.belnonex.mobile_phone.trusteyelib;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class PassportUtil {
	public static final int ENC_MODE = Cipher.ENCRYPT_MODE;
	/**
	 * MAC_MODE and PACE_MODE, like ENC_MODE (Cipher.ENCRYPT_MODE, value 1), are the counter placed
	 * in the last byte of the 00 00 00 mode suffix that computeKey and deriveKey hash, so each
	 * mode yields a different key from the same seed.
	 */
	public static final int MAC_MODE = 2;
	public static final int PACE_MODE = 3;
	public static final int DES = 1;
	public static final int AES = 2;
	/**
	 * Passed directly to Mac.getInstance, so the ISO 9797 and CMAC algorithms resolve from Bouncy
	 * Castle without registering the provider globally.
	 */
	private static final Provider BC_PROVIDER =
			new BouncyCastleProvider();

	/**
	 * Hashes keySeed followed by 00 00 00 mode with SHA-1 and keeps the first 16 of the 20 hash
	 * bytes as two 8-byte DES halves, each set to odd parity by adjustParityBits. The result is a
	 * two-key 3DES key; the last 4 hash bytes are dropped.
	 */
	static byte[] computeKey(final byte[] keySeed, final int mode) {
		final byte[] keyRef = new byte[] { 0, 0, 0, (byte)mode };
		final byte[] array = new byte[keySeed.length + 4];
		System.arraycopy(keySeed, 0, array, 0, keySeed.length);
		System.arraycopy(keyRef, 0, array, keySeed.length, 4);

		final byte[] hash = createHash(array, "SHA-1");
		final byte[] intermediateKey1 = new byte[8];
		final byte[] intermediateKey2 = new byte[8];
		System.arraycopy(hash, 0, intermediateKey1, 0, 8);
		System.arraycopy(hash, 8, intermediateKey2, 0, 8);
		final byte[] key1 = adjustParityBits(intermediateKey1);
		final byte[] key2 = adjustParityBits(intermediateKey2);
		final byte[] desKey = new byte[16];
		System.arraycopy(key1, 0, desKey, 0, key1.length);
		System.arraycopy(key2, 0, desKey, key1.length, key2.length);
		return desKey;
	}
	/**
	 * Digits map to 0-9 and '<' maps to 0. Any other character is taken as an offset from 'A', so
	 * 'A' gives 10 and 'Z' gives 35.
	 */
	static int charToIntForCheckDigit(final char c) {
		if (Character.isDigit(c)) {
			return Character.getNumericValue(c);
		} else if (c == '<') {
			return 0;
		}
		return c - 'A' + 10;
	}

	/**
	 * Sets bit 0 of each byte so the byte has an odd number of one bits, as DES keys require. The
	 * loop XORs bits 1 to 7 into bit 0 of bb: if that count is odd, bit 0 is cleared, otherwise it
	 * is set. Example: 0x00 becomes 0x01 and 0x03 becomes 0x02. A new array is returned and the
	 * input is left as it was.
	 */
	static byte[] adjustParityBits(final byte[] key) {
		final byte[] adjustedKey = new byte[key.length];
		for (int i = 0; i < key.length; i++) {
			int b = 0;
			int bb = (key[i] & 0xff) >> 1;
			for (int j = 2; j < 8; j++) {
				// Sign extension from the signed byte only affects high bits; only bit 0 of bb is
				// read below.
				bb ^= (key[i] >> j);
			}
			b = bb & 0x1;
			if (b == 1) {
				adjustedKey[i] = (byte)(key[i] & 0xfe);
			} else {
				adjustedKey[i] = (byte)(key[i] | 0x1);
			}
		}
		return adjustedKey;
	}

	/**
	 * The ISO-2022-JP decoder starts in its ASCII state, so plain ASCII bytes come out unchanged.
	 * An unsupported charset is rethrown as NfcReaderException.
	 */
	static String convertByteToAsciiString(byte[] byteArray)
			throws NfcReaderException {
		String ret = null;
		try {
			ret = new String(byteArray, "ISO2022JP");
		} catch (UnsupportedEncodingException e) {
			throw new NfcReaderException(e);
		}

		return ret;
	}

	static String convertByteToJisString(byte[] byteArray)
			throws NfcReaderException {
		String ret = null;
		// 固定値をつける(ASCII->JIS)
		byte[] jisHeader = { 0x1b, 0x24, 0x42 };

		// byte配列結合
		byte[] mergeBuf = new byte[byteArray.length + 3];
		// Without the prepended escape bytes the decoder would stay in its ASCII state and read
		// each two-byte JIS character as two separate characters.
		System.arraycopy(jisHeader, 0, mergeBuf, 0, jisHeader.length);
		System.arraycopy(byteArray, 0, mergeBuf, 3, byteArray.length);
		try {
			ret = new String(mergeBuf, "ISO2022JP");
		} catch (UnsupportedEncodingException e) {
			throw new NfcReaderException(e);
		}

		return ret;
	}

	/**
	 * Gives two uppercase hex digits; convertBytesToHex below uses lowercase.
	 */
	static String convertByteToHex(byte c) {
		return String.format("%02X", c);
	}

	// 指定サイズの乱数 byte 配列を生成
	static byte[] createRandom(int size) {
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[size];
		random.nextBytes(bytes);

		return bytes;
	}

	/**
	 * Returns null instead of throwing when no installed provider knows the algorithm name.
	 */
	static byte[] createHash(byte[] bytes, String algorithm) {
		MessageDigest mDigest = null;
		try {
			mDigest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (mDigest != null) {
			return mDigest.digest(bytes);
		}

		return null;
	}

	// String からハッシュを生成
	static String createHash(String textToHash) {
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (m != null) {
			// Uses the platform default charset, so the hash of non-ASCII text depends on the
			// platform.
			byte[] data = textToHash.getBytes();
			m.update(data, 0, data.length);
			BigInteger i = new BigInteger(1, m.digest());
			// %040x left-pads with zeros because the positive BigInteger drops leading zero bytes,
			// so the result is always 40 lowercase hex digits for the 20-byte digest.
			return String.format("%040x", i);
		}

		return null;
	}

	// String -> byte[]
	static byte[] convertStringToByte(String str) {
		return str.getBytes();
	}

	// byte[] -> hex形式
	static String convertBytesToHex(final byte[] bytes) {
		final StringBuilder sb = new StringBuilder();
		for (final byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	// hex形式 -> byte[]
	static byte[] convertHexToByteArray(String hex) {
		// Odd-length input returns null. Non-hex characters make Integer.valueOf throw
		// NumberFormatException.
		if (hex.length() % 2 == 1) {
			return null;
		}

		byte[] bArray = new byte[hex.length() / 2];
		for (int i = 0, j = 0; i < hex.length();) {
			// Each pair is parsed as 0 to 255 and byteValue keeps the low 8 bits; i advances by 2
			// inside the substring call. Example: "0aff" gives {0x0A, (byte)0xFF}.
			bArray[j++] = Integer.valueOf(hex.substring(i, i += 2), 16)
					.byteValue();
		}

		return bArray;
	}

	// 3DES 暗号化・複合化
	static byte[] tripleDESCrypt(byte[] data, final byte[] kEnc,
			final byte[] SSC, final int cryptMode) {
		// CBC with no padding: data length must be a multiple of 8, and SSC must be 8 bytes
		// because it serves as the IV. cryptMode is a Cipher mode constant. Each listed exception
		// is printed and null is returned.
		Cipher cipher = null;
		SecretKeySpec key = null;
		IvParameterSpec param = null;
		byte[] enc = null;

		// 鍵
		key = new SecretKeySpec(kEnc, "DESede");

		// 初期ベクトル
		param = new IvParameterSpec(SSC);

		try {
			cipher = Cipher.getInstance("DESede/CBC/NoPadding");
			cipher.init(cryptMode, key, param);

			enc = cipher.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		return enc;
	}

	/**
	 * ECB with no padding and no IV: data must be whole 16-byte blocks and kEnc must be 16, 24 or
	 * 32 bytes. Each caught failure prints a trace and returns null.
	 */
	static byte[] AESECBCrypt(byte[] data, final byte[] kEnc, final int cryptMode) {
		// 鍵の生成
		final SecretKeySpec key = new SecretKeySpec(kEnc, "AES");

		// 暗号化処理
		Cipher cipher = null;
		byte[] enc = null;
		try {
			cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(cryptMode, key);

			enc = cipher.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}

		return enc;
	}

	/**
	 * CBC counterpart of AESECBCrypt; IV must be 16 bytes, and failures return null the same way.
	 */
	static byte[] AESCrypt(byte[] data, final byte[] kEnc, final byte[] IV, final int cryptMode) {
		// 鍵の生成
		final SecretKeySpec key = new SecretKeySpec(kEnc, "AES");

		// IV
		final IvParameterSpec param = new IvParameterSpec(IV);

		// 暗号化処理
		Cipher cipher = null;
		byte[] enc = null;
		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(cryptMode, key, param);

			enc = cipher.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		return enc;
	}

	/**
	 * Raw RSA with no padding, applied with the given public key in DECRYPT_MODE, so the output is
	 * one full modulus-size block. Any caught failure gives null.
	 */
	static byte[] decryptRSA(final PublicKey pkPCD, byte[] Na) {
		// 復号処理
		byte[] dec = null;
		try {
			final Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, pkPCD);

			dec = cipher.doFinal(Na);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}

		return dec;
	}

	/**
	 * The transformation is looked up among the installed providers rather than from BC_PROVIDER
	 * explicitly. Any caught failure gives null.
	 */
	static byte[] decryptEC(final PublicKey pkPCD, byte[] Na) {
		// 復号処理
		byte[] dec = null;
		try {
			final Cipher cipher = Cipher.getInstance("ECIES/CCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, pkPCD);

			dec = cipher.doFinal(Na);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}

		return dec;
	}

	/**
	 * Computes the ISO 9797-1 algorithm 3 retail MAC over M, with ISO 7816-4 padding added by the
	 * provider and a 3DES key, and yields 8 bytes. Every exception is swallowed, runtime ones
	 * included.
	 */
	static byte[] getRetailDESMAC(final byte[] kmac, final byte[] M) {
		byte[] mac = null;
		try {
			final Mac m = Mac.getInstance("ISO9797ALG3WITHISO7816-4PADDING", BC_PROVIDER);
			final Key key = new SecretKeySpec(kmac, "DESede");
			m.init(key);
			mac = m.doFinal(M);
		} catch (Exception e) {
			// 失敗時は null を返す
		}
		return mac;
	}

	/**
	 * Computes an AES-CMAC over M from Bouncy Castle. The tag is 16 bytes, and kmac must be a
	 * valid AES key length. Any exception yields null.
	 */
	static byte[] getRetailAESMAC(final byte[] kmac, final byte[] M) {
		byte[] mac = null;

		try {
			Mac m = Mac.getInstance("AESCMAC", BC_PROVIDER);
			Key key = new SecretKeySpec(kmac, "AES");
			m.init(key);
			mac = m.doFinal(M);
		} catch (Exception e) {
			// 失敗時は null を返す
		}

		return mac;
	}

	// XOR処理
	static byte[] doXorForByteArray(final byte[] e_iv, final byte[] e_rnd) {
		// Arrays of different lengths give null. Equal lengths give a new array; for example
		// {0x0F} xor {0xFF} gives {0xF0}.
		if (e_iv.length != e_rnd.length) {
			return null;
		}
		byte[] data = new byte[e_iv.length];
		for (int i = 0; i < e_iv.length; i++) {
			data[i] = (byte)(e_iv[i] ^ e_rnd[i]);
		}
		return data;
	}

	// deriveKey 3DES用の鍵を作成する場合
	public static byte[] deriveKey(byte[] keySeed, int mode) throws GeneralSecurityException {
		// Uses DESede with keySize 128 and no nonce, so the digest is SHA-1 and the result is the
		// 24-byte K1 K2 K1 form.
		return deriveKey(keySeed, "DESede", 128, mode);
	}

	// deriveKey
	public static byte[] deriveKey(byte[] keySeed, final String algo, int keySize, final int mode)
			throws GeneralSecurityException {
		return deriveKey(keySeed, algo, keySize, null, mode);
	}

	// deriveKey Nonce を付加する場合
	public static byte[] deriveKey(byte[] keySeed, final String algo, int keySize, byte[] nonce, final int mode)
			throws GeneralSecurityException {
		// The digest name comes from the cipher name and key size. An unmatched pair yields an
		// empty name, which getInstance rejects with NoSuchAlgorithmException.
		final MessageDigest sha = MessageDigest.getInstance(getDigestAlgoFromCipherAlgoForKeyDerivation(algo, keySize));
		sha.reset();
		sha.update(keySeed);
		if (nonce != null) {
			// A given nonce sits between seed and counter, so the hash covers seed, nonce, then 00
			// 00 00 mode.
			sha.update(nonce);
		}
		final byte[] c = { (byte)0x00, (byte)0x00, (byte)0x00, (byte)mode };
		sha.update(c);
		final byte[] md = sha.digest();
		// Key sizes 112 and 128 both give 24 bytes: hash bytes 0-7, then 8-15, then 0-7 again, so
		// K3 equals K1. Parity bits are not adjusted here, unlike in computeKey.
		if ("DESede".equalsIgnoreCase(algo) || "3DES".equalsIgnoreCase(algo)) {
			if (keySize == 128 || keySize == 112) {
				final byte[] result = new byte[24];
				System.arraycopy(md, 0, result, 0, 8);
				System.arraycopy(md, 8, result, 8, 8);
				System.arraycopy(md, 0, result, 16, 8);
				return result;
			} else {
				return null;
			}
		} else if ("AES".equalsIgnoreCase(algo) || algo.startsWith("AES")) {
			// Size 128 takes the first 16 of the 20 SHA-1 bytes, while 192 and 256 take 24 or all
			// 32 bytes of SHA-256. Other sizes or algorithms return null.
			if (keySize == 128) {
				final byte[] result = new byte[16];
				System.arraycopy(md, 0, result, 0, 16);
				return result;
			} else if (keySize == 192) {
				final byte[] result = new byte[24];
				System.arraycopy(md, 0, result, 0, 24);
				return result;
			} else if (keySize == 256) {
				final byte[] result = new byte[32];
				System.arraycopy(md, 0, result, 0, 32);
				return result;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Names are matched exactly and case-sensitively. DESede, AES-128, or AES with 128 map to
	 * SHA-1. AES-192, AES-256, or AES with 192 or 256 map to SHA-256. Anything else returns an
	 * empty string.
	 */
	public static String getDigestAlgoFromCipherAlgoForKeyDerivation(final String algo, final int keySize) {
		if ("DESede".equals(algo) || "AES-128".equals(algo)) {
			return "SHA-1";
		} else if ("AES".equals(algo) && keySize == 128) {
			return "SHA-1";
		} else if ("AES-256".equals(algo) || "AES-192".equals(algo)) {
			return "SHA-256";
		} else if ("AES".equals(algo) && (keySize == 192 || keySize == 256)) {
			return "SHA-256";
		} else {
			return "";
		}
	}

	/**
	 * The file read is given to a byte array of tag and length.
	 *
	 * @param tag
	 *            tag to put in front of the data.
	 * @param id
	 *            response of the file read.
	 * @return the response of adding a tag and length.
	 */
	public static byte[] wrapTL(byte tag, final byte[] id) {
		// Example: tag 0x06 with a 9-byte value gives 06 09 followed by the value, 11 bytes in
		// all. A 200-byte value gives the tag, 81 C8 and the value, 203 bytes.
		final byte[] len = encodeLength(id.length);
		final byte[] tl = new byte[id.length + 1 + len.length];
		tl[0] = tag;
		System.arraycopy(len, 0, tl, 1, len.length);
		System.arraycopy(id, 0, tl, 1 + len.length, id.length);

		return tl;
	}

	// DER 長さ: 128 未満は 1 バイト、それ以上は 0x81 または 0x82 に続く 1 または 2 バイト
	static byte[] encodeLength(int length) {
		// Example: 300 gives 82 01 2C, high byte first.
		if (length < 0x80) {
			return new byte[] { (byte)length };
		} else if (length < 0x100) {
			return new byte[] { (byte)0x81, (byte)length };
		}
		return new byte[] { (byte)0x82, (byte)(length >> 8), (byte)length };
	}

	/**
	 * Deletes tag and length from data byte array. アンラップされていないデータの先頭にあるタグ及びtlenを取り除き、
	 * 可変長データから返却. T: 1バイトデータ
	 * 例）0x81の場合、続く1バイトがデータ長。0x82の場合は、続く2バイトがデータ長。その他の場合は1バイトがデータ長。
	 *
	 * @param data
	 *            タグ及びlengthを含むデータ配列
	 * @return タグ及びlengthが除去されたバイト配列
	 */
	public static byte[] unwrapTL(byte[] data) {
		byte[] value = new byte[0];

		// Inputs of two bytes or fewer give an empty array. Byte 1 decides the length field size:
		// 0x81 means one length byte, 0x82 means two, anything else means the length is byte 1
		// itself.
		if (data.length > 2) {
			int offset = 4;
			// Each offset skips the tag and the length field: 3 for 81 nn, 4 for 82 nn nn, and 2
			// for a one-byte length.
			if ((data[1] & 0xff) == 0x81) {
				offset = 3;
			} else if ((data[1] & 0xff) == 0x82) {
				offset = 4;
			} else {
				offset = 2;
			}
			// The decoded length is not read; everything after the header up to the end of data is
			// returned. Math.min stops a header longer than the input from throwing and gives an
			// empty array instead. Example: 5F 81 03 AA BB CC gives AA BB CC.
			value = Arrays.copyOfRange(data, Math.min(offset, data.length), data.length);
		}
		return value;
	}

	/**
	 * 認証トークン(T_ICC, T_IFD)を生成します.
	 *
	 * @param keyId
	 *            OpenSSLで読み込んだ鍵のプライマリID
	 * @param oidBytes
	 *            OIDをバイト配列化したもの
	 * @param cipherAlg
	 *            認証に使用するアルゴリズム
	 * @param kMac
	 *            MAC計算に使用する鍵
	 * @param passportPublicKey
	 *            ICCの公開鍵を使用した場合はtrue、IFDの公開鍵使用時はfalse
	 * @return 生成したトークン
	 */
	public static byte[] generateAuthenticationToken(final long keyId, final byte[] oidBytes,
			final String cipherAlg, final byte[] kMac, final boolean passportPublicKey) {
		// The chosen side's public key is encoded as a 7F49 template, and the MAC below covers
		// that whole encoding.
		final byte[] publicKey = encodePublicKey(keyId, oidBytes, passportPublicKey);

		// Calc MAC
		byte[] authToken = null;
		// The retail DES MAC path is padded by the provider's own ISO 7816-4 padding.
		if (cipherAlg.contains("DESede")) {
			authToken = getRetailDESMAC(kMac, publicKey);
		} else {
			// Any algorithm name without "DESede" uses AES-CMAC keyed with kMac.
			authToken = getRetailAESMAC(kMac, publicKey);
		}

		// Truncate
		authToken = Arrays.copyOfRange(authToken, 0, 8);

		return authToken;
	}

	/**
	 * 与えられた公開鍵情報をエンコードします
	 *
	 * @return エンコードした公開鍵情報
	 */
	public static byte[] encodePublicKey(long keyId, byte[] oidBytes, boolean isPassport) {
		byte[] keyBytes;
		int keyTag;
		if (isPassport) {
			// Key data and its tag come from OpenSSLNative by keyId; isPassport selects the
			// passport-side getters, false selects the PCD-side getters.
			keyBytes = OpenSSLNative.getPassportPublicKeyData(keyId);
			keyTag = OpenSSLNative.getPassportPublicKeyTag(keyId);
		} else {
			keyBytes = OpenSSLNative.getPcdPublicKeyData(keyId);
			keyTag = OpenSSLNative.getPcdPublicKeyTag(keyId);
		}
		final byte[] oidTL = PassportUtil.wrapTL((byte)0x06, oidBytes);
		// The cast keeps only the low 8 bits of the native tag, so the tag must fit in one byte.
		final byte[] publicKeyTL = PassportUtil.wrapTL((byte)keyTag, keyBytes);
		// Wraps the OID and key as public-key template tag 7F49 with a DER length.
		final byte[] len = encodeLength(oidTL.length + publicKeyTL.length);
		// Example: a 12-byte oidTL and a 67-byte publicKeyTL give length 79, which needs one
		// length byte, so the result is 2+1+79 = 82 bytes.
		final byte[] ret = new byte[2 + len.length + oidTL.length + publicKeyTL.length];
		ret[0] = 0x7f;
		ret[1] = 0x49;
		System.arraycopy(len, 0, ret, 2, len.length);
		System.arraycopy(oidTL, 0, ret, 2 + len.length, oidTL.length);
		System.arraycopy(publicKeyTL, 0, ret, 2 + len.length + oidTL.length, publicKeyTL.length);

		return ret;
	}

	/**
	 * Applies ISO 7816-4 style padding: a 0x80 marker, then zeros up to a multiple of blockSize.
	 * The marker is always added, so 8 bytes with blockSize 8 become 16, and 5 bytes become 8.
	 */
	public static byte[] addPadding(byte[] buffer, int blockSize) {
		final ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		bOut.write(buffer, 0, buffer.length);
		bOut.write((byte) 0x80);

		while (bOut.size() % blockSize != 0) {
			bOut.write(0);
		}

		return bOut.toByteArray();
	}
}
