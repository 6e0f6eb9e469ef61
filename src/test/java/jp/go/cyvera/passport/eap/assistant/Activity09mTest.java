/*
 * Drives Activity_09m under Robolectric. Without camera permission it shows an alert. Pressing
 * btnShoot disables both buttons and counts down once a second. A picture handed to onTakePicture
 * is stored in AppDataClass at 600x730, both as JPEG bytes and as a Bitmap, and passed on to
 * Activity_10m, which displays that same Bitmap. Each test gets a fresh activity from setUp.
 */
package jp.go.cyvera.passport.eap.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;

@RunWith(RobolectricTestRunner.class)
public class Activity09mTest {
    private Activity_09m activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // findViewById works in every test.
        activity = Robolectric.buildActivity(Activity_09m.class).setup().get();
        // Runs whatever the activity posted to the main looper while it was created, such as its
        // alert, so that it has happened before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCameraPermissionTheScreenSaysSo() {
        // Robolectric grants no runtime permission unless a test grants it, so the activity starts
        // without the camera and must show the text of resource MAPO0012E.
        assertEquals(activity.getString(R.string.MAPO0012E), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shootDisablesTheButtonsAndCountsDown() {
        TextView count = activity.findViewById(R.id.textCount);
        activity.findViewById(R.id.btnShoot).performClick();
        assertFalse(activity.findViewById(R.id.btnShoot).isEnabled());
        assertFalse(activity.findViewById(R.id.btnRotate).isEnabled());
        // The click only posts the first tick, so the looper must run once before "3" is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());
        // The count ends in takePicture, which needs a camera: stop before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each idleFor advances the paused main looper's clock by one second, which runs exactly
        // one tick: 3, then 2, then 1.
        assertEquals("2", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void aTakenPictureIsKeptAt600x730AndShown() {
        // The input is 1280x1460, larger than 600x730 in both directions. Only the final size is
        // checked, not how the activity reaches it.
        activity.onTakePicture(Bitmap.createBitmap(1280, 1460, Bitmap.Config.ARGB_8888));

        // Decoding the stored bytes proves that they form a readable image of that size, not just
        // some byte array.
        Bitmap jpeg = BitmapFactory.decodeByteArray(AppDataClass.faceImage, 0, AppDataClass.faceImage.length);
        assertEquals(600, jpeg.getWidth());
        assertEquals(730, jpeg.getHeight());
        assertEquals(600, AppDataClass.faceBmp.getWidth());
        assertEquals(730, AppDataClass.faceBmp.getHeight());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_10m.class.getName(), next.getComponent().getClassName());
        // Masking checks this one flag and still allows other flags to be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Builds the next screen from the captured intent. assertSame then proves that it shows
        // the very Bitmap object held in AppDataClass, not a copy decoded again from the bytes.
        Activity_10m shown = Robolectric.buildActivity(Activity_10m.class, next).setup().get();
        ImageView image = shown.findViewById(R.id.image_view);
        assertSame(AppDataClass.faceBmp, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
