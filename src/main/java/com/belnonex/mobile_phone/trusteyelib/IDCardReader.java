/*
 * Reads identity documents (driver licence, residence card, passport) over NFC and turns the raw
 * result into typed info objects. A caller first calls start with a card type and card-specific
 * parameters, then passes each NFC intent to onNewIntent. onNewIntent picks a reader from the
 * stored card type; the reader fills the shared map field and reports through the listener. Driver
 * licence reads run on the caller's thread, while residence card and passport reads run in an
 * AsyncTask and post their callbacks back to the main looper. After readSuccess, the matching
 * get...Info method converts map entries into a DriverLicenseCardInfo, ResidenceCardInfo or
 * PassportInfo, and the residence card path also checks a signed check code against a SHA-256 of
 * its image files.
 */
package com.belnonex.mobile_phone.trusteyelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belnonex.mobile_phone.trusteyelib.card.DriverLicenseCardInfo;
import com.belnonex.mobile_phone.trusteyelib.card.MyNumberCardInfo;
import com.belnonex.mobile_phone.trusteyelib.card.PassportEmergencyInfo;
import com.belnonex.mobile_phone.trusteyelib.card.PassportInfo;
import com.belnonex.mobile_phone.trusteyelib.card.ResidenceCardInfo;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Holds one reading session at a time. Each start call replaces the listener, card type and
 * parameters, and each successful read overwrites map, so the getters see the most recent
 * successful read whatever card type produced it.
 */
public class IDCardReader {

    /**
     * Created and initialized on the first start call only, then reused by later start and stop
     * calls.
     */
    private NfcDetect nfcDetect;
    /**
     * Raw result of the last successful read, keyed by strings such as DF1_EF01 or
     * DATA_GROUPS_PRESENT. It is left unchanged when a read throws, and stays null until the first
     * success, which makes the three converting getters return null.
     */
    private Map map;
    private IDCardListener listener;
    private IDCardType cardType;
    /**
     * Card-specific inputs from start, by position: PIN1 and PIN2 for a driver licence; the card
     * number for a residence card; the passport number, then the setBirthForMRZ and setTmVldForMRZ
     * values for a passport.
     */
    private String[] parameters = null;
    /**
     * Intent most recently handed to one of the asynchronous read methods.
     */
    private Intent intent;

    /**
     * Must run before onNewIntent, because dispatch switches on the card type stored here. With no
     * varargs, parameters is an empty array, and the later read reports UNKNOWN with the wrapping
     * NfcReaderException as its error.
     */
    public void start(Activity activity, IDCardListener listener, IDCardType cardType, String... parameters) throws NfcDetectException {
        this.listener = listener;
        this.cardType = cardType;
        this.parameters = parameters;

        // Only the first call builds the detector; later calls restart the existing one even if a
        // different activity is passed in.
        if (nfcDetect == null) {
            nfcDetect = new NfcDetect(activity);
            nfcDetect.initialize();
        }
        nfcDetect.start();
    }

    /**
     * Does nothing before the first start, since no detector exists yet.
     */
    public void stop() {
        if (nfcDetect != null) {
            nfcDetect.stop();
        }
    }

    /**
     * Dispatches on the cardType from the last start call; if start was never called, cardType is
     * null and the switch throws NullPointerException. The driver licence branch blocks the
     * calling thread during card I/O, while the residence card and passport branches return at
     * once and report later on the main looper.
     */
    public void onNewIntent(Intent intent) {
        switch (cardType) {
            case MY_NUMBER:
                readMyNumber(intent);
                break;
            case DRIVER_LICENSE:
                readDriverLicense(intent);
                break;
            case RESIDENCE_CARD:
                readResidenceCardAsync(intent);
                break;
            case PASSPORT:
                readPassportAsync(intent);
                break;
            default:
                break;
        }
    }

    private void readMyNumber(Intent intent) {}

    /**
     * Reads synchronously, so map is assigned and readSuccess fires on the calling thread before
     * this method returns. Reader errors are turned into a ReadErrorType by matching the exception
     * message.
     */
    private void readDriverLicense(Intent intent) {
        try {
            // An empty parameter array is wrapped in NfcReaderException so it goes through the
            // same catch below, where it is reported as UNKNOWN with its message.
            if (parameters.length == 0) {
                throw new NfcReaderException(new InvalidParameterException("PIN番号が渡されていない"));
            }
            // 免許証から読み取る
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // An intent without EXTRA_TAG is reported as INVALID_INTENT with no data and no
            // exception, and nothing is read.
            if (tag == null) {
                listener.readError(ReadErrorType.INVALID_INTENT, null, null);
                return;
            }
            DriversLicenseReader driversLicenseReader = new DriversLicenseReader(tag, listener);
            // parameters[0] is PIN1 and parameters[1] is PIN2; a null entry means that PIN setter
            // is simply not called.
            if (parameters.length >= 1 && parameters[0] != null) {
                driversLicenseReader.setPin1(parameters[0]);
            }
            if (parameters.length >= 2 && parameters[1] != null) {
                driversLicenseReader.setPin2(parameters[1]);
            }
            // 読み取り開始。同期的に読み取る。
            map = driversLicenseReader.read();
            // readSuccess receives this reader so the listener can call the getters, which read
            // the map assigned just above.
            listener.readSuccess(this, cardType);
        } catch (NfcReaderException e) {
            String additionalData = null;
            ReadErrorType eType;
            // Only verification exceptions are decoded by message; any other NfcReaderException is
            // passed on as UNKNOWN with its full message.
            if (e instanceof VerificationException || e instanceof VerificationCountException) {
                // These whole-message codes map directly to a type and carry no additional data.
                if (e.getMessage().equals("E_VERIFY2")) {
                    eType = ReadErrorType.VERIFY2;
                } else if (e.getMessage().equals("E_VERIFY1")) {
                    eType = ReadErrorType.VERIFY1;
                } else if (e.getMessage().equals("E_LOCKED")) {
                    eType = ReadErrorType.LOCKED;
                } else if (e.getMessage().equals("E_LOCKING")) {
                    eType = ReadErrorType.LOCKING;
                } else if (e.getMessage().equals("E_TAGLOST")) {
                    eType = ReadErrorType.TAGLOST;
                } else {
                    // Remaining messages are read as four leading characters followed by a code.
                    // For example, four characters followed by E_EXECUTE gives EXECUTE, with those
                    // four characters as additionalData. Such messages must be at least four
                    // characters long for substring(4) not to throw.
                    if (e.getMessage().substring(4).equals("E_EXECUTE")) {
                        eType = ReadErrorType.EXECUTE;
                        additionalData = e.getMessage().substring(0,4);
                    } else if (e.getMessage().substring(4).equals("E_INSPECTION")) {
                        eType = ReadErrorType.INSPECTION;
                        additionalData = e.getMessage().substring(0,4);
                    } else if (e.getMessage().substring(4).equals("E_ACCESS_KEY")) {
                        eType = ReadErrorType.ACCESS_KEY;
                        additionalData = e.getMessage().substring(0,4);
                    } else {
                        // Unrecognised codes keep the whole message as additionalData so the
                        // caller still sees it.
                        eType = ReadErrorType.VERIFY_UNKNOWN;
                        additionalData = e.getMessage();
                    }
                }
            } else {
                eType = ReadErrorType.UNKNOWN;
                additionalData = e.getMessage();
            }
            listener.readError(eType, additionalData, e);
        }
    }

    /**
     * byte配列が「全てゼロ」の時はtrueを返す。
     * @param buf 比較するbyte配列。
     * @return 比較した結果、ゼロと等しければ true。
     */
    private boolean byteArrayCheck(byte[] buf) {
        // Returns false at the first non-zero byte. An empty array has none and returns true, so
        // callers turn zero-length fields, like all-zero ones, into empty strings.
        for(byte b : buf) {
            if(b != 0x00) {
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronous form of the residence card read, with the same parameter check and message
     * decoding as readResidenceCardAsync; onNewIntent routes residence cards to the async form.
     */
    private void readResidenceCard(Intent intent) {
        try {
            if (parameters.length == 0) {
                throw new NfcReaderException(new InvalidParameterException("在留カード番号が渡されていない"));
            }
            // 在留カードから読み取る
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag == null) {
                listener.readError(ReadErrorType.INVALID_INTENT, null, null);
                return;
            }
            ResidenceCardReader residenceCardReader = new ResidenceCardReader(tag, listener);
            if (parameters[0] != null) {
                residenceCardReader.setResidenceCardNumber(parameters[0]);
            }
            // 読み取り開始
            map = residenceCardReader.read();
            // Here success is reported on the calling thread, not posted to the main looper.
            listener.readSuccess(this, cardType);
        } catch (NfcReaderException e) {
            String additionalData = null;
            ReadErrorType eType;
            if (e instanceof VerificationException || e instanceof VerificationCountException) {
                // The code is found at the first E_ in the message, so the prefix may have any
                // length, and the text before it becomes additionalData; for XYZE_INSPECTION the
                // index is 3, giving INSPECTION with XYZ. A prefix that itself contains E_ is
                // split there, and a message without E_ gives -1, which makes substring throw.
                int lastIndex = e.getMessage().indexOf("E_");
                if (e.getMessage().substring(lastIndex).equals("E_TAGLOST")) {
                    eType = ReadErrorType.TAGLOST;
                } else {
                    if (e.getMessage().substring(lastIndex).equals("E_EXECUTE")) {
                        eType = ReadErrorType.EXECUTE;
                        additionalData = e.getMessage().substring(0,lastIndex);
                    } else if (e.getMessage().substring(lastIndex).equals("E_INSPECTION")) {
                        eType = ReadErrorType.INSPECTION;
                        additionalData = e.getMessage().substring(0,lastIndex);
                    } else if (e.getMessage().substring(lastIndex).equals("E_ACCESS_KEY")) {
                        eType = ReadErrorType.ACCESS_KEY;
                        additionalData = e.getMessage().substring(0,lastIndex);
                    } else {
                        eType = ReadErrorType.VERIFY_UNKNOWN;
                        additionalData = e.getMessage();
                    }
                }
            } else {
                eType = ReadErrorType.UNKNOWN;
                additionalData = e.getMessage();
            }
            listener.readError(eType, additionalData, e);
        }
    }

    /**
     * 在留カードを非同期で読み取る
     * @param intent NFCインテント
     */
    private void readResidenceCardAsync(Intent intent) {
        this.intent = intent;
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The tag is checked on the calling thread, so INVALID_INTENT is reported synchronously,
        // before any background work starts.
        if (tag == null) {
            listener.readError(ReadErrorType.INVALID_INTENT, null, null);
            return;
        }
        // Handler bound to the main looper, so listener callbacks run on the main thread whichever
        // thread finishes the read.
        final Handler handler = new Handler(Looper.getMainLooper());
        // doInBackground reads parameters, listener and cardType from the fields when it runs, so
        // calling start again before it finishes changes what it uses.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The parameter check runs in the background, after the tag check, so a
                    // missing tag is reported ahead of missing parameters.
                    if (parameters.length == 0) {
                        throw new NfcReaderException(new InvalidParameterException("在留カード番号が渡されていない"));
                    }
                    // 在留カードから読み取る
                    ResidenceCardReader residenceCardReader = new ResidenceCardReader(tag, listener);
                    if (parameters[0] != null) {
                        residenceCardReader.setResidenceCardNumber(parameters[0]);
                    }
                    // 読み取り開始
                    map = residenceCardReader.read();
                    // cardType is copied into a final local for the anonymous Runnable; the
                    // callback gets the value held at the moment the read finished.
                    final IDCardType current_card_type = cardType;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // IDCardReader.this names the outer reader, since a plain this here
                            // would be the Runnable.
                            listener.readSuccess(IDCardReader.this, current_card_type);
                        }
                    });
                } catch (NfcReaderException e) {
                    String additionalData = null;
                    final ReadErrorType eType;
                    final NfcReaderException nfcReaderException = e;
                    if (e instanceof VerificationException || e instanceof VerificationCountException) {
                        int lastIndex = e.getMessage().indexOf("E_");
                        if (e.getMessage().substring(lastIndex).equals("E_TAGLOST")) {
                            eType = ReadErrorType.TAGLOST;
                        } else {
                            if (e.getMessage().substring(lastIndex).equals("E_EXECUTE")) {
                                eType = ReadErrorType.EXECUTE;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else if (e.getMessage().substring(lastIndex).equals("E_INSPECTION")) {
                                eType = ReadErrorType.INSPECTION;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else if (e.getMessage().substring(lastIndex).equals("E_ACCESS_KEY")) {
                                eType = ReadErrorType.ACCESS_KEY;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else {
                                eType = ReadErrorType.VERIFY_UNKNOWN;
                                additionalData = e.getMessage();
                            }
                        }
                    } else {
                        eType = ReadErrorType.UNKNOWN;
                        additionalData = e.getMessage();
                    }
                    // Copied to a final local because additionalData is reassigned above, and
                    // anonymous classes can only capture effectively final variables.
                    final String final_add = additionalData;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread and passes the original NfcReaderException,
                            // so its cause stays available to the listener.
                            listener.readError(eType, final_add, nfcReaderException);
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }; // new AsyncTask までの塊。
        // execute uses AsyncTask's default serial executor, so a second read queued meanwhile
        // waits for this one to finish.
        task.execute();

    }

    /**
     * Same threading and error decoding as readResidenceCardAsync, with passport-specific
     * parameters.
     */
    private void readPassportAsync(Intent intent) {
        this.intent = intent;
        // パスポートから非同期で読み取る
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            listener.readError(ReadErrorType.INVALID_INTENT, null, null);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    if (parameters.length == 0) {
                        throw new NfcReaderException(new InvalidParameterException("パスポート番号が渡されていない"));
                    }
                    // パスポートから読み取る
                    PassportReader passportReader = new PassportReader(tag, listener);
                    // parameters[0] is the passport number, [1] goes to setBirthForMRZ and [2] to
                    // setTmVldForMRZ, each only when present and non-null.
                    if (parameters[0] != null) {
                        passportReader.setPassportNumber(parameters[0]);
                    }
                    if (parameters.length >= 2 && parameters[1] != null) {
                        passportReader.setBirthForMRZ(parameters[1]);
                    }
                    if (parameters.length >= 3 && parameters[2] != null) {
                        passportReader.setTmVldForMRZ(parameters[2]);
                    }
                    // 読み取り開始
                    map = passportReader.read();
                    final IDCardType current_card_type = cardType;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.readSuccess(IDCardReader.this, current_card_type);
                        }
                    });
                } catch (NfcReaderException e) {
                    // Declared final and assigned on every branch, including null for TAGLOST, so
                    // the Runnable can capture it without an extra copy.
                    final String additionalData;
                    final ReadErrorType eType;
                    if (e instanceof VerificationException || e instanceof VerificationCountException) {
                        int lastIndex = e.getMessage().indexOf("E_");
                        if (e.getMessage().substring(lastIndex).equals("E_TAGLOST")) {
                            eType = ReadErrorType.TAGLOST;
                            additionalData = null;
                        } else {
                            if (e.getMessage().substring(lastIndex).equals("E_EXECUTE")) {
                                eType = ReadErrorType.EXECUTE;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else if (e.getMessage().substring(lastIndex).equals("E_INSPECTION")) {
                                eType = ReadErrorType.INSPECTION;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else if (e.getMessage().substring(lastIndex).equals("E_ACCESS_KEY")) {
                                eType = ReadErrorType.ACCESS_KEY;
                                additionalData = e.getMessage().substring(0, lastIndex);
                            } else {
                                eType = ReadErrorType.VERIFY_UNKNOWN;
                                additionalData = e.getMessage();
                            }
                        }
                    } else {
                        eType = ReadErrorType.UNKNOWN;
                        additionalData = e.getMessage();
                    }
                    final NfcReaderException final_e = e;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.readError(eType, additionalData, final_e);
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void t) {
                super.onPostExecute(t);
            }
        };
        task.execute();
    }

    /**
     * The name, date, address and serial keys are converted with toString and must be present with
     * non-null values, while the byte[] entries may be null.
     */
    public DriverLicenseCardInfo getDriverLicenseCardInfo() {
        if (map == null) {
            return null;
        }

        DriverLicenseCardInfo driverLicenseInfo = new DriverLicenseCardInfo();

        driverLicenseInfo.setName(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_NAME).toString());
        driverLicenseInfo.setBirthDay(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_BIRTHDAY).toString());
        driverLicenseInfo.setAddress(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_ADDRESS).toString());
        driverLicenseInfo.setIssueDate(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_DELIVERY_DATE).toString());
        driverLicenseInfo.setExpirationDate(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_EXPIRATION_DATE).toString());
        driverLicenseInfo.setElectronicSignature((byte[])map.get(Constants.KEY_TAG_DRIVERS_LICENSE_DIGITAL_SIGNATURE));
        driverLicenseInfo.setSerialNumber(map.get(Constants.KEY_TAG_DRIVERS_LICENSE_SERIAL_NUMBER).toString());
        driverLicenseInfo.setSubjectKeyIdentifier((byte[])map.get(Constants.KEY_TAG_DRIVERS_LICENSE_SUBJECT_KEY_IDENTIFIER));
        driverLicenseInfo.setFacePhotoBinary((byte[])map.get(Constants.KEY_TAG_DRIVERS_LICENSE_PICTURE));

        // Verification data joins DF1_EF01, DF1_EF02 and DF2_EF01 in that order, and is set only
        // when all three exist; with lengths 10, 20 and 30 they land at offsets 0, 10 and 30 of a
        // 60-byte array.
        byte[] df1Ef01 = (byte[]) map.get("DF1_EF01");
        byte[] df1Ef02 = (byte[]) map.get("DF1_EF02");
        byte[] df2Ef01 = (byte[]) map.get("DF2_EF01");
        if (df1Ef01 != null && df1Ef02 != null && df2Ef01 != null) {
            byte[] verify_data = new byte[df1Ef01.length + df1Ef02.length + df2Ef01.length];
            System.arraycopy(df1Ef01, 0, verify_data, 0, df1Ef01.length);
            System.arraycopy(df1Ef02, 0, verify_data, df1Ef01.length, df1Ef02.length);
            System.arraycopy(df2Ef01, 0, verify_data, df1Ef01.length + df1Ef02.length, df2Ef01.length);
            driverLicenseInfo.setVerifyData(verify_data);
        }

        return driverLicenseInfo;
    }

    /**
     * Each file is parsed in its own try block that swallows any exception. A missing file (null
     * array) or a length running past the data therefore leaves only that field unset, and the
     * rest still fill in.
     */
    public ResidenceCardInfo getResidenceCardInfo() {
        if (map == null) {
            return null;
        }
        ResidenceCardInfo residenceCardInfo = new ResidenceCardInfo();

        // Files are looked up by fixed key names; a key the reader did not store yields null here,
        // which the per-field try blocks absorb.
        byte[] ef01 = (byte[]) map.get("EF01");
        byte[] ef02 = (byte[]) map.get("EF02");
        byte[] df1Ef01 = (byte[]) map.get("DF1_EF01");
        byte[] df1Ef02 = (byte[]) map.get("DF1_EF02");
        byte[] df2Ef01 = (byte[]) map.get("DF2_EF01");
        byte[] df2Ef02 = (byte[]) map.get("DF2_EF02");
        byte[] df2Ef03 = (byte[]) map.get("DF2_EF03");
        byte[] df2Ef04 = (byte[]) map.get("DF2_EF04");
        byte[] df3Ef01 = (byte[]) map.get("DF3_EF01");

        // EF01 版面構成バージョン
        try {
            // Short-form layout: byte 1 is a one-byte length, placed in the low byte of a
            // big-endian int, and the value starts at byte 2. For bytes {x, 0x03, a, b, c}, len is
            // 3 and data is a, b, c; byte 0 is not checked.
            byte[] len_bytes = new byte[4];
            System.arraycopy(ef01, 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(ef01, 2, data, 0, len);
            String version_number = "";
            // An all-zero value is kept as an empty string rather than decoded as NUL characters.
            if (!byteArrayCheck(data)) {
                version_number = new String(data, "UTF-8");
            }
            residenceCardInfo.setVersionNumber(version_number);
        } catch (Exception e) {
        }
        // EF02 カード種別
        try {
            byte[] len_bytes = new byte[4];
            System.arraycopy(ef02, 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(ef02, 2, data, 0, len);
            String card_type = "";
            if (!byteArrayCheck(data)) {
                card_type = new String(data, "UTF-8");
            }
            residenceCardInfo.setCardType(card_type);
        } catch (Exception e) {
        }
        // DF1_EF01 券面画像
        try {
            // Image files use a two-byte big-endian length at bytes 2 and 3, with data from byte
            // 4; bytes 0x1B 0x58 give 7000. A zero length leaves the image unset.
            byte[] len_bytes = new byte[4];
            System.arraycopy(df1Ef01, 2, len_bytes, 2, 2);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            if (len > 0) {
                byte[] data = new byte[len];
                System.arraycopy(df1Ef01, 4, data, 0, len);
                residenceCardInfo.setCardImageBinary(data);
            }
        } catch (Exception e) {
        }
        // DF1_EF02 顔画像
        try {
            byte[] len_bytes = new byte[4];
            System.arraycopy(df1Ef02, 2, len_bytes, 2, 2);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            if (len > 0) {
                byte[] data = new byte[len];
                System.arraycopy(df1Ef02, 4, data, 0, len);
                residenceCardInfo.setFaceImageBinary(data);
            }
        } catch (Exception e) {
        }

        // cursor walks the three consecutive fields of DF2_EF01, and after the first field it
        // points at the start of the second; a first length of 8 gives cursor 10.
        int cursor = 0;
        // DF2_EF01 市区町村情報
        try {
            byte[] len_bytes = new byte[4];
            System.arraycopy(df2Ef01, 1, len_bytes, 3, 1);
            cursor = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[cursor];
            System.arraycopy(df2Ef01, 2, data, 0, cursor);
            String updateDate = "";
            if (!byteArrayCheck(data)) {
                updateDate = new String(data, "UTF-8");
            }
            residenceCardInfo.setUpdateDate(updateDate);
            // The +2 steps over the two bytes that precede the first value.
            cursor += 2;
        } catch (Exception e) {
            // If the first field fails, the second is parsed from offset 0, exactly as if it were
            // the first field.
            cursor = 0;
        }
        try {
            byte[] len_bytes = new byte[4];
            // The second field uses the one-byte length form, shifted by cursor. Continuing the
            // example, a length of 6 at byte 11 takes data from bytes 12 to 17 and moves cursor to
            // 18.
            System.arraycopy(df2Ef01, cursor + 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(df2Ef01, cursor + 2, data, 0, len);
            String code = "";
            if (!byteArrayCheck(data)) {
                code = new String(data, "UTF-8");
            }
            residenceCardInfo.setMunicipalitiesCode(code);
            cursor += (len + 2);
        } catch (Exception e) {
        }
        try {
            byte[] len_bytes = new byte[4];
            // The third field has a two-byte length at cursor+2 and cursor+3, with data from
            // cursor+4; with cursor 18 that means bytes 20 and 21, then data from 22. If the
            // second field failed, cursor was not advanced, and these offsets count from the end
            // of the first field.
            System.arraycopy(df2Ef01, cursor + 2, len_bytes, 2, 2);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(df2Ef01, cursor + 4, data, 0, len);
            String address = "";
            if (!byteArrayCheck(data)) {
                address = new String(data, "UTF-8");
            }
            residenceCardInfo.setAddress(address);
        } catch (Exception e) {
        }
        // DF2_EF02 資格外活動許可情報
        try {
            // DF2_EF02, DF2_EF03 and DF2_EF04 each use the same one-byte length layout as EF01.
            byte[] len_bytes = new byte[4];
            System.arraycopy(df2Ef02, 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(df2Ef02, 2, data, 0, len);
            String exclusive_permission = "";
            if (!byteArrayCheck(data)) {
                exclusive_permission = new String(data, "UTF-8");
            }
            residenceCardInfo.setExclusivePermission(exclusive_permission);
        } catch (Exception e) {
        }
        // DF2_EF03 包括的活動許可情報
        try {
            byte[] len_bytes = new byte[4];
            System.arraycopy(df2Ef03, 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(df2Ef03, 2, data, 0, len);
            String inclusive_permission = "";
            if (!byteArrayCheck(data)) {
                inclusive_permission = new String(data, "UTF-8");
            }
            residenceCardInfo.setInclusivePermission(inclusive_permission);
        } catch (Exception e) {
        }
        // DF2_EF04 許可申請中入力情報
        try {
            byte[] len_bytes = new byte[4];
            System.arraycopy(df2Ef04, 1, len_bytes, 3, 1);
            int len = ByteBuffer.wrap(len_bytes).getInt();
            byte[] data = new byte[len];
            System.arraycopy(df2Ef04, 2, data, 0, len);
            String permission_application = "";
            if (!byteArrayCheck(data)) {
                permission_application = new String(data, "UTF-8");
            }
            residenceCardInfo.setPermissionApplication(permission_application);
        } catch (Exception e) {
        }
        // DF3_EF01 電子署名
        try {
            // Processed only when bytes 1 and 2 are both non-zero. The file holds a check code,
            // with a two-byte length at bytes 2 and 3 and its value from byte 4. A certificate
            // follows, with its two-byte length at 6+len and 7+len and DER data from 8+len; for a
            // 256-byte check code that is length bytes 262 and 263 and the certificate from 264.
            if ((df3Ef01[1] != 0x00) && ((df3Ef01[2] != 0x00))) {
                String check_code = "";
                byte[] len_bytes = new byte[4];
                System.arraycopy(df3Ef01, 2, len_bytes, 2, 2);
                int len = ByteBuffer.wrap(len_bytes).getInt();
                byte[] data = new byte[len];
                System.arraycopy(df3Ef01, 4, data, 0, len);
                if (!byteArrayCheck(data)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < len; i++) {
                        // The check code is stored as uppercase hex, two characters per byte, so
                        // 256 bytes give 512 characters.
                        stringBuilder.append(String.format("%02X", data[i]));
                    }
                    check_code = stringBuilder.toString();
                }
                residenceCardInfo.setCheckCode(check_code);

                byte[] cert_len_bytes = new byte[4];
                System.arraycopy(df3Ef01, 6 + len, cert_len_bytes, 2, 2);
                int cert_len = ByteBuffer.wrap(cert_len_bytes).getInt();
                byte[] cert_data = new byte[cert_len];
                System.arraycopy(df3Ef01, 8 + len, cert_data, 0, cert_len);
                String certificate = "";
                boolean check_code_validation = false;
                // An all-zero certificate area leaves certificate empty and validation false.
                if (!byteArrayCheck(cert_data)) {
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(cert_data));
                    // certificate receives the subject distinguished name as a string, not the
                    // encoded certificate.
                    certificate = cert.getSubjectX500Principal().getName();

                    // 検証コード
                    byte[] check_code_hash = getCheckCodeHash(cert, data);
                    // DF1 ハッシュ値
                    byte[] df1_hash = getDf1Hash(df1Ef01, df1Ef02);

                    // Validation compares the 32 bytes recovered from the check code with a
                    // SHA-256 over the two DF1 image files. If getDf1Hash throws because a DF1
                    // file is too short, control jumps to the catch below. Certificate and
                    // validation then stay unset, while the check code is already stored.
                    check_code_validation = Arrays.equals(check_code_hash, df1_hash);
                }
                residenceCardInfo.setCertificate(certificate);
                residenceCardInfo.setCheckCodeValidation(check_code_validation);
            }
        } catch (Exception e) {
        }

        return residenceCardInfo;
    }

    /**
     * Decrypts the check code with the certificate's RSA public key using PKCS#1 padding and
     * returns the last 32 bytes of the result; a 51-byte decrypted block yields bytes 19 to 50. On
     * any failure (wrong key type, bad padding, a block under 32 bytes), the freshly allocated
     * 32-byte buffer is returned untouched.
     */
    public static byte[] getCheckCodeHash(X509Certificate cert, byte[] check_code) {
        byte[] ret = new byte[32];
        try {
            final String algorithm = "RSA/ECB/PKCS1PADDING";
            Cipher cipher = Cipher.getInstance (algorithm);

            cipher.init(Cipher.DECRYPT_MODE , cert.getPublicKey());
            byte[] decrypted = cipher.doFinal(check_code);
            System.arraycopy(decrypted, decrypted.length - 32, ret, 0, 32);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Hashes fixed windows: bytes 4 to 7003 of DF1_EF01, then bytes 4 to 3003 of DF1_EF02,
     * skipping each file's four-byte header. The copies run outside the try, so shorter arrays
     * throw ArrayIndexOutOfBoundsException to the caller.
     */
    public static byte[] getDf1Hash(byte[] df1_ef01, byte[] df1_ef02) {
        byte[] df1_ef01_data = new byte[7000];
        byte[] df1_ef02_data = new byte[3000];
        byte[] hashed_data = new byte[32];
        System.arraycopy(df1_ef01, 4, df1_ef01_data, 0, 7000);
        System.arraycopy(df1_ef02, 4, df1_ef02_data, 0, 3000);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(df1_ef01_data);
            md.update(df1_ef02_data);
            hashed_data = md.digest();
        } catch (Exception e) {

        }
        return hashed_data;
    }

    /**
     * DATA_GROUPS_PRESENT and the two version keys are dereferenced without checks and must be
     * present. Each later block runs only when its data group name is listed, and inside it a
     * field is set only if its key exists.
     */
    public PassportInfo getPassportInfo() {
        if (map == null) {
            return null;
        }
        PassportInfo passportInfo = new PassportInfo();

        String[] DATA_GROUPS_PRESENT = (String[]) map.get("DATA_GROUPS_PRESENT");
        passportInfo.setLDSVersionNumber(map.get("LDS_VERSION_NUMBER").toString());
        passportInfo.setUnicodeVersionNumber(map.get("UNICODE_VERSION_NUMBER").toString());
        passportInfo.setDataGroupsPresent(DATA_GROUPS_PRESENT);

        // contains compares whole strings with equals, so DG1 matches only DG1 and never DG10 or
        // DG11.
        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG1")) {
            if (map.containsKey("DOCUMENT_CODE"))
                passportInfo.setDocumentCode(map.get("DOCUMENT_CODE").toString());
            if (map.containsKey("ISSUING_STATE_OR_ORGANIZATION"))
                passportInfo.setIssuingStateOrOrganization(map.get("ISSUING_STATE_OR_ORGANIZATION").toString());
            if (map.containsKey("DOCUMENT_NUMBER"))
                passportInfo.setDocumentNumber(map.get("DOCUMENT_NUMBER").toString());
            if (map.containsKey("DATE_OF_BIRTH"))
                passportInfo.setDateOfBirth(map.get("DATE_OF_BIRTH").toString());
            if (map.containsKey("SEX"))
                passportInfo.setSex(map.get("SEX").toString());
            if (map.containsKey("DATE_OF_EXPIRY"))
                passportInfo.setDateOfExpiry(map.get("DATE_OF_EXPIRY").toString());
            if (map.containsKey("NATIONALITY"))
                passportInfo.setNationality(map.get("NATIONALITY").toString());
            if (map.containsKey("NAME_OF_HOLDER"))
                passportInfo.setNameOfHolder(map.get("NAME_OF_HOLDER").toString());
            if (map.containsKey("EF.DG1")) {
                passportInfo.setDataGroup1((byte[])map.get("EF.DG1"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG2")) {
            if (map.containsKey("FACE_IMAGE_DATA"))
                passportInfo.setFaceImageData((byte[])map.get("FACE_IMAGE_DATA"));
            if (map.containsKey("EF.DG2")) {
                passportInfo.setDataGroup2((byte[])map.get("EF.DG2"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG3")) {
            // 指紋
            if (map.containsKey("FINGERS_DATA"))
                passportInfo.setFingersData((byte[][])map.get("FINGERS_DATA"));
            if (map.containsKey("EF.DG3")) {
                passportInfo.setDataGroup3((byte[])map.get("EF.DG3"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG4")) {
            // 目の虹彩
            if (map.containsKey("IRISES_DATA"))
                passportInfo.setIrisesData((byte[][])map.get("IRISES_DATA"));
            if (map.containsKey("EF.DG4")) {
                passportInfo.setDataGroup4((byte[])map.get("EF.DG4"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG5")) {
            if (map.containsKey("EF.DG5")) {
                passportInfo.setDataGroup5((byte[])map.get("EF.DG5"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG6")) {
            if (map.containsKey("EF.DG6")) {
                passportInfo.setDataGroup6((byte[])map.get("EF.DG6"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG7")) {
            if (map.containsKey("DISPLAYED_SIGNATURE")) {
                passportInfo.setDisplaySignature((byte[])map.get("DISPLAYED_SIGNATURE"));
            }
            if (map.containsKey("EF.DG7")) {
                passportInfo.setDataGroup7((byte[])map.get("EF.DG7"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG8")) {
            if (map.containsKey("EF.DG8")) {
                passportInfo.setDataGroup8((byte[])map.get("EF.DG8"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG9")) {
            if (map.containsKey("EF.DG9")) {
                passportInfo.setDataGroup9((byte[])map.get("EF.DG9"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG10")) {
            if (map.containsKey("EF.DG10")) {
                passportInfo.setDataGroup10((byte[])map.get("EF.DG10"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG11")) {
            if (map.containsKey("FULL_NAME"))
                passportInfo.setFullName(map.get("FULL_NAME").toString());
            if (map.containsKey("PERSONAL_NUMBER"))
                passportInfo.setPersonalNumber(map.get("PERSONAL_NUMBER").toString());
            if (map.containsKey("FULL_DATE_OF_BIRTH"))
                passportInfo.setFullDateOfBirth(map.get("FULL_DATE_OF_BIRTH").toString());
            if (map.containsKey("PLACE_OF_BIRTH"))
                passportInfo.setPlaceOfBirth(map.get("PLACE_OF_BIRTH").toString());
            if (map.containsKey("PERMANENT_ADDRESS"))
                passportInfo.setPermanentAddress(map.get("PERMANENT_ADDRESS").toString());
            if (map.containsKey("TELEPHONE"))
                passportInfo.setTelephone(map.get("TELEPHONE").toString());
            if (map.containsKey("PROFESSION"))
                passportInfo.setProfession(map.get("PROFESSION").toString());
            if (map.containsKey("TITLE"))
                passportInfo.setTitle(map.get("TITLE").toString());
            if (map.containsKey("PERSONAL_SUMMARY"))
                passportInfo.setPersonalSummary(map.get("PERSONAL_SUMMARY").toString());
            if (map.containsKey("PROOF_OF_CITIZENSHIP"))
                passportInfo.setProofOfCitizenship(map.get("PROOF_OF_CITIZENSHIP").toString());
            if (map.containsKey("OTHER_VALID_TD_NUMBERS"))
                passportInfo.setOtherValidTdNumbers(map.get("OTHER_VALID_TD_NUMBERS").toString());
            if (map.containsKey("CUSTODY_INFORMATION"))
                passportInfo.setCustodyInformation(map.get("CUSTODY_INFORMATION").toString());
            if (map.containsKey("EF.DG11")) {
                passportInfo.setDataGroup11((byte[])map.get("EF.DG11"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG12")) {
            if (map.containsKey("ISSUING_AUTHORITY"))
                passportInfo.setIssuingAuthority(map.get("ISSUING_AUTHORITY").toString());
            if (map.containsKey("DATE_OF_ISSUE"))
                passportInfo.setDateOfIssue(map.get("DATE_OF_ISSUE").toString());
            if (map.containsKey("ENDORSEMENTS_OR_OBSERVATIONS"))
                passportInfo.setEndorsementsOrObservations(map.get("ENDORSEMENTS_OR_OBSERVATIONS").toString());
            if (map.containsKey("TAX_EXIT_REQUIREMENTS"))
                passportInfo.setTaxExitRequirements(map.get("TAX_EXIT_REQUIREMENTS").toString());
            if (map.containsKey("IMAGE_OF_FRONT_OF_DOCUMENT"))
                passportInfo.setImageOfFrontOfDocument((byte[])map.get("IMAGE_OF_FRONT_OF_DOCUMENT"));
            if (map.containsKey("IMAGE_OF_REAR_OF_DOCUMENT"))
                passportInfo.setImageOfRearOfDocument((byte[])map.get("IMAGE_OF_REAR_OF_DOCUMENT"));
            if (map.containsKey("DATE_AND_TIME_DOCUMENT_PERSONALIZATION"))
                passportInfo.setDateAndTimeOfDocumentPersonalization(map.get("DATE_AND_TIME_DOCUMENT_PERSONALIZATION").toString());
            if (map.containsKey("SERIAL_NUMBER_OF_PERSONALIZATION_SYSTEM"))
                passportInfo.setSerialNumberOfPersonalizationSystem(map.get("SERIAL_NUMBER_OF_PERSONALIZATION_SYSTEM").toString());
            if (map.containsKey("EF.DG12")) {
                passportInfo.setDataGroup12((byte[])map.get("EF.DG12"));
            }
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG13")) {
            if (map.containsKey("OPTION_DATA1"))
                passportInfo.setOptionalDetails1(map.get("OPTION_DATA1").toString());
            if (map.containsKey("OPTION_DATA2"))
                passportInfo.setOptionalDetails2(map.get("OPTION_DATA2").toString());
            if (map.containsKey("OPTION_DATA3"))
                passportInfo.setOptionalDetails3(map.get("OPTION_DATA3").toString());
            if (map.containsKey("EF.DG13")) {
                passportInfo.setDataGroup13((byte[])map.get("EF.DG13"));
            }
        }

        // The DG14 to DG16 raw files are set without a containsKey check, so a listed group whose
        // key is missing passes null to the setter.
        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG14")) {
            passportInfo.setDataGroup14((byte[])map.get("EF.DG14"));
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG15")) {
            passportInfo.setDataGroup15((byte[])map.get("EF.DG15"));
        }

        if (Arrays.asList(DATA_GROUPS_PRESENT).contains("DG16")) {
            passportInfo.setDataGroup16((byte[])map.get("EF.DG16"));
            if(map.containsKey("EMERGENCY_INFORMATION")){
                // Each emergency record is a nested map. Missing keys become empty strings, and
                // the result array keeps the input's order and length.
                Map[] em_info_list =(Map[])map.get("EMERGENCY_INFORMATION");
                PassportEmergencyInfo[] info_list = new PassportEmergencyInfo[em_info_list.length];
                for (int i = 0;i < em_info_list.length; i++) {
                    String dateDataRecorded = "";
                    String nameOfPerson = "";
                    String telephone = "";
                    String emergencyAddress = "";

                    if(em_info_list[i].containsKey("DATE_DATA_RECORDED")) {dateDataRecorded = em_info_list[i].get("DATE_DATA_RECORDED").toString();}
                    if(em_info_list[i].containsKey("NAME_OF_PERSON")) {nameOfPerson = em_info_list[i].get("NAME_OF_PERSON").toString();}
                    if(em_info_list[i].containsKey("TELEPHONE")) {telephone = em_info_list[i].get("TELEPHONE").toString();}
                    if(em_info_list[i].containsKey("EMERGENCY_ADDRESS")) {emergencyAddress = em_info_list[i].get("EMERGENCY_ADDRESS").toString();}
                    info_list[i] = new PassportEmergencyInfo(dateDataRecorded, nameOfPerson, telephone, emergencyAddress);
                }
                passportInfo.setEmergencyInformations(info_list);
            }
        }

        // SOD and the two authentication results are read whatever DATA_GROUPS_PRESENT lists. An
        // absent result is reported as false, and a present one must be a Boolean for the unboxing
        // cast.
        if (map.containsKey("EF.SOD")) {
            passportInfo.setDataGroupSOD((byte[])map.get("EF.SOD"));
        }
        if (map.containsKey("PASSIVE_AUTHENTICATION_RESULT")) {
            passportInfo.setPassiveAuthenticationResult((boolean)map.get("PASSIVE_AUTHENTICATION_RESULT"));
        } else {passportInfo.setPassiveAuthenticationResult(false);}

        if (map.containsKey("ACTIVE_AUTHENTICATION_RESULT")) {
            passportInfo.setActiveAuthenticationResult((boolean)map.get("ACTIVE_AUTHENTICATION_RESULT"));
        } else {passportInfo.setActiveAuthenticationResult(false);}


        return passportInfo;
    }

    public MyNumberCardInfo getMyNumberCardInfo() {
        return null;
    }

    /**
     * NFC機能が有効かどうかを返す。
     * @param context コンテキスト
     * @return NFC機能が有効な場合にtrueを返す。
     */
    public static boolean isEnableNfc(Context context){
        // getDefaultAdapter returns null on devices without NFC hardware, which is treated the
        // same as NFC being switched off.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }

        return true;
    }
}
