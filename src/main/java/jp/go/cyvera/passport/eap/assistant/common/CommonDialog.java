/*
 * Shows alert dialogs and handles the camera permission prompt. showCameraPermissionDialog records
 * the current permission result in AppDataClass.cameraPermission and then either asks for the
 * permission again or shows an error through showAlertDialog. showAlertDialog posts its work to
 * the main looper, so callers on any thread can use it. Its OK button can open a URL through
 * UtilCommon.openURL and can close the activity.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import jp.go.cyvera.passport.eap.assistant.R;

public class CommonDialog {

    /**カメラ機能権限のPermission許可*/
    public static void showCameraPermissionDialog(Context context, Activity activity) {
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        // The platform returns true here only after an earlier refusal that did not tick "don't
        // ask again".
        boolean requestFlg = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);

        // Stores the raw result, 0 for granted and -1 for denied, before any request is made. A
        // grant that happens later through the request is not written back by this class.
        AppDataClass.cameraPermission = cameraPermission;
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // The system prompt is shown again only when the platform allows a rationale. In every
            // other denied case the user gets the error message instead.
            if (requestFlg) {
                // 「今後は表示しない」が非チェックで、一度拒否されているが権限付与を要求する
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                // 権限付与要求
                ActivityCompat.requestPermissions(activity, permissions, 1);

            } else {
                // カメラの権限付与がない旨を表示
                CommonDialog.showAlertDialog(context.getString(R.string.MAPO0012E), context, activity, false);
            }
        }
    }

    /**
     * Passes an empty openUri, so the OK button never opens a URL.
     */
    public static void showAlertDialog(String errorMsg, Context context, Activity activity, boolean finishFlg) {
        showAlertDialog(errorMsg, context, activity, finishFlg, "");
    }

    /**共通ダイアログ*/
    public static void showAlertDialog(String errorMsg, Context context, Activity activity, boolean finishFlg, String openUri) {

        // Building and showing the dialog on the main looper lets background workers call this
        // method. It returns before the dialog appears.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errorMsg)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A null or empty openUri skips opening a browser.
                            if(openUri != null && openUri.length() > 0) {
                                UtilCommon.openURL(activity, openUri);
                            }

                            if(finishFlg) {
                                activity.finish();
                                // Once the activity is finished, the task is also sent to the
                                // background, so the app leaves the screen instead of showing the
                                // previous activity.
                                activity.moveTaskToBack(true);
                            }
                        }
                    });

            AlertDialog dialog = builder.create();
            // A touch outside the dialog does not close it. The back key can still cancel it, and
            // then the OK handler does not run.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }
}
