/*
 * Keeps the app's shared state as public static fields that any class can read or overwrite:
 * access tokens, API results, image bytes and their decoded Bitmaps, workflow flags, passport
 * fields and permission results. Nothing here locks or resets the fields, so a value stays until
 * someone overwrites it or the process ends. CommonDialog writes cameraPermission, and UtilCommon
 * reads accessToken to decide whether a screen may continue.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import android.graphics.Bitmap;

import java.security.interfaces.RSAPublicKey;

/**
 * Every field is static, so all screens see one copy. Tests that change a value have to set it
 * back by hand.
 */
public class AppDataClass {
    // アクセストークン
    public static String accessToken = "";
    // APIアクセストークン
    public static String apiAccessToken = "";

    // API実行結果
    public static String authResult = "";
    // authorizationCode
    public static String authorizationCode = "";

    // 顔写真のカメラ機能呼び出し結果
    public static boolean faceImageFlg = false;

    // 自身の署名のカメラ機能呼び出し結果
    public static boolean signImageFlg = false;

    // ステータス表示用nfcWorker呼び出し結果
    public static byte[] statusImage;
    /**
     * Each Bitmap field sits next to a byte array for the same picture, but the class does not
     * link them, so writing one leaves the other unchanged.
     */
    public static Bitmap statusBmp;
    // 顔写真表示用nfcWorker呼び出し結果
    public static byte[] faceImage;
    public static Bitmap faceBmp;
    // 顔写真表示用nfcWorker呼び出し結果(キャンセル済みまたは修正済みの顔写真イメージ）
    public static byte[] modifiedFaceImage;
    public static Bitmap modifiedFaceBmp;
    // 自身の署名表示用nfcWorker呼び出し結果
    public static byte[] selfSignImage;
    public static Bitmap selfSignBmp;
    public static byte[] backSideImage;
    public static Bitmap backSideBmp;
    public static byte[] lastPageImage;
    public static Bitmap lastPageBmp;

    // ビザ申請トップ画面-OCR読取で自身の署名画像をカメラ機能で取得する必要があるかどうかのフラグ
    // true:必要,false:必要なし
    public static boolean needSignImage = false;

    // 写真を撮りなおすかどうかのフラグ
    // true:必要,false:必要なし
    public static boolean needFaseImage = false;

    // ICチップの読み取り必要性フラグ
    // true:必要,false:必要なし
    public static boolean needPassport = false;
    // パスポート情報チェック実施フラグ
    // true:実施済み,false:未実施
    public static boolean passportCheckFlg = false;
    /**
     * Stays null until some caller assigns it.
     */
    public static RSAPublicKey publicKey;
    public static String postJson = "";

    // 顔写真イメージ送信待チェック結果の取得JSONデータ
    public static String passportVerify = "";

    // 顔写真イメージ送信待チェックAPIの実行結果（OK・NG)
    public static boolean faceImageResult;

    // パスポート番号未読取のOCR読取テスト時のフラグ
    public static boolean passportNoCheck = false;

    // パスポート番号
    public static String passportNumber = "";
    public static String birthday = "";
    public static String expirydate = "";


    // Chain API Android bootMode
    public static String bootMode = "";

    /**
     * Starts as an empty string like the other text fields, so a check for "no value" has to test
     * for empty, not null.
     */
    public static String faceImageIssue = "";

    // カメラ機能使用許可 0： 取得済　-1：未取得
    public static int cameraPermission = -1;

    // NFC機能使用許可
    public static int nfcPermission = -1;
}
