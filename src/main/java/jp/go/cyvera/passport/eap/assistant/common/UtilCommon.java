/*
 * Small helpers used by the screens: checking external storage, guarding a screen that needs an
 * access token, opening a URL in another app, and cropping a bitmap from its top-left corner.
 * aliveCheck reads AppDataClass.accessToken and reports a missing token through CommonDialog.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

public class UtilCommon {

    /**
     * 外部ストレージ書き込み可否
     * @return 可：true、否：false
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it returns false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * accessTokenが無い場合、エラーダイアログを表示して終了する
     * @param context
     * @param activity
     */
    public static void aliveCheck(Context context, Activity activity) {
        // 既にアクセストークンを持っている場合　申請メニュー画面以外からの呼び出し考慮
            if (AppDataClass.accessToken == null || AppDataClass.accessToken.equals("")) {
                // The dialog is posted asynchronously, so aliveCheck returns at once and the
                // caller keeps running until the user taps OK, which then finishes the activity.
                CommonDialog.showAlertDialog("アクセストークンがありません。申請メニューから再起動してください。", context, activity, true);
           }
    }

    public static void openURL(Activity activity, String url) {

        // URLを開く
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The result comes back to the activity's onActivityResult with request code 12345. If no
        // app can handle the URL, startActivityForResult throws ActivityNotFoundException.
        activity.startActivityForResult(intent, 12345);
    }


    /**
     * 画像を左上基準で指定サイズに切り出す。
     * 指定サイズよりも小さい場合、または同じ場合は元画像をそのまま戻す。
     * @param orgImage 元画像
     * @param pwidth 横幅
     * @param pheight 縦幅
     * @return 切り出した画像イメージ、または元画像
     */
    public static Bitmap imageAdjustment(Bitmap orgImage, int pwidth, int pheight) {
        int height = orgImage.getHeight();
        int width = orgImage.getWidth();
        // 指定サイズ未満の場合は切り出さない
        if(height >= pheight && width >= pwidth) {
            if(!(height == pheight && width == pwidth) ) {
                // 左上から指定サイズ(横幅, 縦幅)で切り出す
                return Bitmap.createBitmap(orgImage, 0, 0, pwidth, pheight, null, true);
            }
        }
        // Covers both the too-small case and the exact-size case, and returns the same object
        // rather than a copy.
        return orgImage;
    }

}
