package com.belnonex.mobile_phone.trusteyelib.camera;

/**
 * カメラ操作の実行の通知　（リスナーで受ける）
 */
public interface CameraPermissionListener {
    /**
     * Exactly one of these is called for each result carrying the camera request code.
     */
    void onPermissionGrantedSuccess();  // カメラ操作権限取得の通知 (成功時の処理)
    void onPermissionDenied(); // カメラ操作権限取得の通知 (失敗時の処理）
}
