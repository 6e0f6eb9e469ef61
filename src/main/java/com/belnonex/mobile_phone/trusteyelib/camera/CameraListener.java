/*
 * Callbacks from the camera classes. Only onFailure must be implemented; the other three do
 * nothing unless overridden.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.graphics.Bitmap;

public interface CameraListener {
    default void onFaceDetection(Bitmap image) {}
    default void onOcrAnalyze(String[] ocrResult) {}
    void onFailure(Exception exception);
    default void onTakePicture(Bitmap image) {}
}
