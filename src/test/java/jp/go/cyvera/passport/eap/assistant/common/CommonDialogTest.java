/*
 * Exercises CommonDialog and UtilCommon against a plain Activity built fresh for each test. The
 * dialog tests go through pressOk, which shows the dialog, checks its message and presses OK. The
 * other tests cover aliveCheck with and without an access token, the camera-permission request,
 * and imageAdjustment's cropping rule.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The first idle lets a dialog that was posted rather than shown at once appear. The second
     * lets the click's effects, such as finishing or starting an activity, happen before the
     * caller asserts on them.
     */
    private AlertDialog pressOk(String message) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Clicking the dialog's real positive Button runs the listener that showAlertDialog
        // attached.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okClosesTheScreenOnlyWithTheFinishFlag() {
        // With the last argument false, OK must neither finish the activity nor start another one.
        CommonDialog.showAlertDialog("keep", activity, activity, false);
        pressOk("keep");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same flow with true must end in finish().
        CommonDialog.showAlertDialog("close", activity, activity, true);
        pressOk("close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okOpensTheGivenAddress() {
        // With an address as fifth argument, OK starts an ACTION_VIEW intent for that address
        // through startActivityForResult, with request code 12345.
        CommonDialog.showAlertDialog("open", activity, activity, false, "https://localhost/help");
        pressOk("open");
        // This call records both the intent and the request code. That is why the code can be
        // asserted here, which getNextStartedActivity would not allow.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, opened.intent.getAction());
        assertEquals("https://localhost/help", opened.intent.getDataString());
        assertEquals(12345, opened.requestCode);
    }

    @Test
    public void aliveCheckClosesTheScreenWithoutAnAccessToken() {
        // A non-empty token passes the check, so no dialog may appear even after the looper has
        // run.
        AppDataClass.accessToken = "token";
        UtilCommon.aliveCheck(activity, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Without a token, aliveCheck must show this message, and pressing OK must close the
        // screen.
        AppDataClass.accessToken = "";
        UtilCommon.aliveCheck(activity, activity);
        pressOk("アクセストークンがありません。申請メニューから再起動してください。");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPermissionIsAskedForAgainOnlyAfterARefusal() {
        // A rationale flag of true stands for an earlier refusal. The call must then request
        // CAMERA again and leave cameraPermission at -1, the value of
        // PackageManager.PERMISSION_DENIED.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        CommonDialog.showCameraPermissionDialog(activity, activity);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(-1, AppDataClass.cameraPermission);

        // Once the permission is granted, no dialog appears and cameraPermission becomes 0, the
        // value of PackageManager.PERMISSION_GRANTED.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        CommonDialog.showCameraPermissionDialog(activity, activity);
        // Runs the looper so that a dialog posted by mistake would be visible to the assertion
        // that none exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, AppDataClass.cameraPermission);
    }

    @Test
    public void imageAdjustmentCropsOnlyALargerImage() {
        // 640x800 exceeds 600x730 in both directions, so the result is cut to exactly the
        // requested size.
        Bitmap larger = Bitmap.createBitmap(640, 800, Bitmap.Config.ARGB_8888);
        Bitmap cropped = UtilCommon.imageAdjustment(larger, 600, 730);
        assertEquals(600, cropped.getWidth());
        assertEquals(730, cropped.getHeight());

        // An image of exactly the requested size comes back as the same object, not a copy.
        Bitmap equal = Bitmap.createBitmap(600, 730, Bitmap.Config.ARGB_8888);
        assertSame(equal, UtilCommon.imageAdjustment(equal, 600, 730));
        // 590 wide is narrower than 600, so this image comes back untouched even though it is
        // taller than 730. Height alone does not trigger a crop.
        Bitmap narrower = Bitmap.createBitmap(590, 800, Bitmap.Config.ARGB_8888);
        assertSame(narrower, UtilCommon.imageAdjustment(narrower, 600, 730));
    }
}
