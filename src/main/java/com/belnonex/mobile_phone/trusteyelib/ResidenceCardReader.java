/*
 * Sets up an NFC reader for a residence card: APDU command headers, file-selection parameters,
 * three DF identifiers and one-byte file numbers. It also holds fixed tables of expected file
 * sizes per DF. The constructor hands the tag and listener to NfcReader and keeps its own listener
 * reference. Per-instance state is a session key field, a progress counter and a card-number
 * buffer.
 */
package com.belnonex.mobile_phone.trusteyelib;

import android.nfc.Tag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ResidenceCardReader extends NfcReader {

	private static final String TAG = "ResidenceCardReader";

	/**
	 * Lists the kinds of content a file may hold; TAG_MAP is typed to map tags to these values.
	 */
	private static enum DataType {
		HEX, ASCII, JIS, TIFF, JPG2K,
	};

	private static final int PROGRESS_MAX = 9;

	// 在留カードの APDU コマンドコード
	private static final byte[] SELECT_FILE = new byte[] { 0x00, (byte) 0xA4 };
	// VERIFY / DISABLE VERIFY のコマンド
	private static final byte[] VERIFY = new byte[] { 0x08, 0x20 };
	// RANDOM の取得 コマンド
	private static final byte[] GET_CHALLENGE = new byte[] { 0x00, (byte) 0x84 };
	// 相互認証コマンド
	private static final byte[] MUTUAL_AUTHENTICATE = new byte[] { 0x00, (byte) 0x82 };
	// READ BINARY のコマンド
	private static final byte[] READ_BINARY = new byte[] { 0x00, (byte) 0xB0 };
	// SM READ BINARY のコマンド
	private static final byte[] READ_BINARY_SM = new byte[] { 0x08, (byte) 0xB0 };

	// 予約コード（P1,P2の値）ファイル選択方法の指定
	// MFを直接選択
	private static final byte[] SELECT_MF = new byte[] { 0x00, 0x00, 0x02 };
	// AIDでDFを選択
	private static final byte[] SELECT_DF = new byte[] { 0x04, 0x0C, 0x10 };

	// MFのAID
	private static final byte[] AID_MF = new byte[] { 0x3F, 0x00 };
	// DF01のAID
	private static final byte[] AID_DF01 = new byte[] { (byte) 0xD3, (byte) 0x92, (byte) 0xF0, 0x00, 0x4F, 0x02, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	// DF02のAID
	private static final byte[] AID_DF02 = new byte[] { (byte) 0xD3, (byte) 0x92, (byte) 0xF0, 0x00, 0x4F, 0x03, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	// DF03のAID
	private static final byte[] AID_DF03 = new byte[] { (byte) 0xD3, (byte) 0x92, (byte) 0xF0, 0x00, 0x4F, 0x04, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	// ファイル ID
	private static final byte CARD_TYPE = (byte) 0x8a;
	private static final byte COMMON_DATA = (byte) 0x8b;
	private static final byte ADDRESS = (byte) 0x81;
	private static final byte IMAGE_FACE = (byte) 0x86;
	private static final byte IMAGE_FRONT = (byte) 0x85;

	/**
	 * Shares the value 0x82 with COMPREHENSIVE_PERMISSION_DESCRIPTION, so the byte alone does not
	 * say which file is meant.
	 */
	private static final byte CHECK_CODE_AND_PUBLIC_KEY_CERTIFICATE = (byte) 0x82;

	private static final byte PERMISSION_APPLICATION_STATUS_CODE = (byte) 0x84;
	private static final byte INDIVIDUAL_PERMISSION_DESCRIPTION = (byte) 0x83;
	private static final byte COMPREHENSIVE_PERMISSION_DESCRIPTION = (byte) 0x82;

	// <ファイル番号とデータサイズのマップ>
	private static final Map<Integer, Integer> DF1_DATA_SIZE_MAP;
	static {
		// Double-brace initialization: an anonymous HashMap subclass whose instance initializer
		// adds the entries. The unmodifiableMap wrapper makes any later put throw
		// UnsupportedOperationException.
		final Map<Integer, Integer> map = new HashMap<Integer, Integer>() {
			{
				put(1, 7004);
				put(2, 3004);
			}
		};
		DF1_DATA_SIZE_MAP = Collections.unmodifiableMap(map);
	}

	private static final Map<Integer, Integer> DF2_DATA_SIZE_MAP;
	static {
		final Map<Integer, Integer> map = new HashMap<Integer, Integer>() {
			{
				put(1, 342);
				put(2, 122);
				put(3, 122);
				put(4, 3);
			}
		};
		DF2_DATA_SIZE_MAP = Collections.unmodifiableMap(map);
	}

	private static final Map<Integer, Integer> DF3_DATA_SIZE_MAP;
	static {
		final Map<Integer, Integer> map = new HashMap<Integer, Integer>() {
			{
				put(1, 1464);
			}
		};
		DF3_DATA_SIZE_MAP = Collections.unmodifiableMap(map);
	}

	// <DF番号とDFごとのデータサイズ>
	private static final Map<Integer, Map<Integer, Integer>> DF_DATA_SIZE_MAP;
	static {
		// Keyed by DF number 1 to 3, with the per-file size maps as values. A lookup for any other
		// DF or file number returns null.
		final Map<Integer, Map<Integer, Integer>> map = new HashMap<Integer, Map<Integer, Integer>>() {
			{
				put(0x01, DF1_DATA_SIZE_MAP);
				put(0x02, DF2_DATA_SIZE_MAP);
				put(0x03, DF3_DATA_SIZE_MAP);
			}
		};
		DF_DATA_SIZE_MAP = Collections.unmodifiableMap(map);
	}

	// <データタイプの対応マップ>
	private static final Map<Integer, DataType> TAG_MAP;
	static {
		// This anonymous subclass adds nothing, so TAG_MAP has no entries and every get returns
		// null.
		final Map<Integer, DataType> map = new HashMap<Integer, DataType>() {
		};
		TAG_MAP = Collections.unmodifiableMap(map);
	}

	private byte[] kSenc;
	/**
	 * Starts at 0 and, being private, changes only through setProgressCount.
	 */
	private int progressCount = 0;
	private byte[] residenceCardNumber;

	private int getProgressCount() {
		return progressCount;
	}

	private void setProgressCount(int progressCount) {
		this.progressCount = progressCount;
	}

	public void setResidenceCardNumber(final String str) {
	}

	private IDCardListener listener;

	public ResidenceCardReader(Tag tag, IDCardListener listener) throws NfcReaderException {
		super(tag, listener);
		  // Keeps a reference in this class; the same object is also passed to NfcReader.
		  this.listener = listener;
	}

	@Override
	protected Map readCardSpecific()
			throws NfcReaderException {
		return null;
	}

}
