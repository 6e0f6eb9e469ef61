/*
 * Checks and requests the CAMERA runtime permission for one Activity, and reports the outcome to a
 * CameraPermissionListener. requestCameraPermission starts the system dialog only when the
 * permission is missing. The hosting Activity must forward its own onRequestPermissionsResult
 * arguments to this object's method of that name, which then calls exactly one listener method.
 * isCaremaGranted answers the same question without needing an instance.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CameraPermission {
    private static final int REQUEST_CAMERA_PERMISSIONS = 1;
    private static final String[] CAMERA_PERMISSIONS = { android.Manifest.permission.CAMERA};

    private Activity activity;
    private Context context;
    private CameraPermissionListener listener;

    public CameraPermission(final Activity activity, final CameraPermissionListener listener) {
        this.activity = activity;
        this.context = activity;
        this.listener = listener;
    }

    /** 権限の確認 **/
    public boolean requestCameraPermission() {
        // Returns false when nothing was asked because the permission is already held. Returns
        // true when the dialog was requested; the answer then arrives later through
        // onRequestPermissionsResult.
        if (checkPermissions()) {
            return false;
        } else {
            ActivityCompat.requestPermissions(this.activity, CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSIONS);
            return true;
        }
    }

    private boolean checkPermissions() {
        // Returns true only when every entry in CAMERA_PERMISSIONS is granted; with this one-entry
        // array, that is the CAMERA check alone.
        for (String permission : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results for other request codes are ignored. The outcome is read again from the system
        // rather than from grantResults, so success is reported only if checkPermissions now
        // passes.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (!checkPermissions()) {
                listener.onPermissionDenied();
            } else {
                listener.onPermissionGrantedSuccess();
            }
        }
    }

    public static boolean isCaremaGranted(final Context context) {
        int result = ActivityCompat.checkSelfPermission(context ,Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
