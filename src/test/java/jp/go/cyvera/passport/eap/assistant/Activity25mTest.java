/*
 * Checks that Activity_25m, given a picture through onTakePicture, stores it in AppDataClass both
 * as JPEG bytes and as a Bitmap. Both are scaled so that the longer side is 788 pixels. It then
 * starts Activity_20m, which shows that same Bitmap object.
 */
package jp.go.cyvera.passport.eap.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;

@RunWith(RobolectricTestRunner.class)
public class Activity25mTest {
    @Test
    public void aTakenPageIsKeptWithItsLongerSideAt788AndShown() {
        Activity_25m activity = Robolectric.buildActivity(Activity_25m.class).setup().get();
        // Worked size: the scale is 788 / 1920 ≈ 0.4104, so the shorter side becomes 1080 × 0.4104
        // ≈ 443.25, stored as 443.
        activity.onTakePicture(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888));

        Bitmap jpeg = BitmapFactory.decodeByteArray(AppDataClass.lastPageImage, 0, AppDataClass.lastPageImage.length);
        assertEquals(788, jpeg.getWidth());
        assertEquals(443, jpeg.getHeight());
        // The stored Bitmap's height is not asserted; only the JPEG's is.
        assertEquals(788, AppDataClass.lastPageBmp.getWidth());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_20m.class.getName(), next.getComponent().getClassName());

        Activity_20m shown = Robolectric.buildActivity(Activity_20m.class, next).setup().get();
        ImageView image = shown.findViewById(R.id.image_view);
        // assertSame requires the identical object, so the next screen must read
        // AppDataClass.lastPageBmp rather than decode lastPageImage.
        assertSame(AppDataClass.lastPageBmp, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
