/*
 * Relative endpoint paths for HttpPostTask, which prefixes each with https, the configured host
 * and /TrustEye/. The private constructor keeps callers from creating instances.
 */
package com.belnonex.mobile_phone.trusteyelib.web;

public class WebConstants {
    private WebConstants() {}

    // ログイン処理
    public static final String URL_LOGIN = "REST/BSC001C";
    // パスポート総合チェック
    public static final String URL_PASSPORT_VERIFICATION = "REST/BSC106/passport1";
    // マイナンバーカード総合チェック
    public static final String URL_MYNUMBER_VERIFICATION = "REST/BSC106/personalnumber1";
    // driving license
    public static final String URL_DRIVING_LICENSE_VERIFICATION = "REST/BSC106/drivingLicense1";
    // 顔認証
    public static final String URL_FACE_VERIFICATION = "REST/BSC111/faceverify1";
}
