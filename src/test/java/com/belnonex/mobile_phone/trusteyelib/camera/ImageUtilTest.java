/*
 * Tests the conversion of a camera frame to a Bitmap in ImageUtil.convertImageProxyToBmp: the crop
 * rectangle is applied first and then the rotation, a trim view's place in the preview is mapped
 * onto the frame, and the image is mirrored only when both boolean flags are set. It also checks
 * that ImageAnalyzer.analyze closes a frame it fails on. Frames are java.lang.reflect.Proxy
 * objects that answer just the methods the conversion needs and throw on any other, so an
 * unexpected call fails the test. Each frame carries a real JPEG, 400 by 200, whose left half is
 * red and whose right half is blue, so a pixel's colour shows where it came from.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {
    /** A JPEG camera frame 400 x 200, red on its left half and blue on its right. */
    private static ImageProxy frame(Rect crop, int rotation) {
        // The whole frame is filled blue, then clipped to columns 0 to 199 and filled red, so x
        // below 200 is red.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 200, 200);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 100 keeps the colours close enough to pure for the isRed thresholds after the
        // lossy JPEG encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        ImageProxy.PlaneProxy plane = (ImageProxy.PlaneProxy) proxy(ImageProxy.PlaneProxy.class, "getBuffer", buffer);
        ImageInfo info = (ImageInfo) proxy(ImageInfo.class, "getRotationDegrees", rotation);
        // The frame reports JPEG format, a single plane holding the encoded bytes, the given crop
        // rectangle and the given rotation.
        return (ImageProxy) Proxy.newProxyInstance(ImageUtilTest.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (p, method, args) -> {
                    switch (method.getName()) {
                        case "getFormat": return ImageFormat.JPEG;
                        case "getPlanes": return new ImageProxy.PlaneProxy[]{plane};
                        case "getCropRect": return crop;
                        case "getImageInfo": return info;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * Builds an object of the given interface that returns value for one method name and throws
     * for any other.
     */
    private static Object proxy(Class<?> type, String name, Object value) {
        return Proxy.newProxyInstance(ImageUtilTest.class.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            if (method.getName().equals(name)) {
                return value;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static boolean isRed(Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // The wide margins absorb JPEG colour drift: red needs a red channel above 200 and a blue
        // channel below 60.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void cropsThenRotates() {
        // The crop keeps source columns 100 to 399, giving 300 by 200: cropped x 50 is source x
        // 150 (red), and cropped x 150 is source x 250 (blue).
        Bitmap cropped = ImageUtil.convertImageProxyToBmp(frame(new Rect(100, 0, 400, 200), 0), null, null, false, false);
        assertEquals(300, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertTrue(isRed(cropped, 50, 100));
        assertFalse(isRed(cropped, 150, 100));

        // A rotation of 90 turns 400 by 200 into 200 by 400, and the red left half ends up on top:
        // y 100 is red, y 300 is not.
        Bitmap rotated = ImageUtil.convertImageProxyToBmp(frame(new Rect(0, 0, 400, 200), 90), null, null, false, false);
        assertEquals(200, rotated.getWidth());
        assertEquals(400, rotated.getHeight());
        assertTrue(isRed(rotated, 100, 100));
        assertFalse(isRed(rotated, 100, 300));
    }

    @Test
    public void anAnalyzedFrameIsClosedEvenWhenItCannotBeConverted() {
        List<String> closed = new ArrayList<>();
        ImageProxy frame = (ImageProxy) Proxy.newProxyInstance(ImageUtilTest.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (p, method, args) -> {
                    switch (method.getName()) {
                        // A PRIVATE format frame that answers nothing beyond format, crop and
                        // close; analyze must throw NullPointerException and still call close
                        // exactly once.
                        case "getFormat": return ImageFormat.PRIVATE;
                        case "getCropRect": return new Rect(0, 0, 4, 4);
                        case "close": return closed.add("closed");
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
        assertThrows(NullPointerException.class, () -> new ImageAnalyzer().analyze(frame));
        assertEquals(1, closed.size());
    }

    @Test
    public void trimsToTheTrimViewsPlaceInThePreview() {
        // The rotated frame is 200 x 400, twice the 100 x 200 preview.
        View trim = new View(RuntimeEnvironment.getApplication());
        // In the 100 by 200 preview the trim spans x 25 to 75 and y 120 to 170; at scale 2 that is
        // x 50 to 150 and y 240 to 340 of the rotated frame, a 100 by 100 region in the blue
        // bottom half.
        trim.layout(25, 120, 75, 170);
        Bitmap trimmed = ImageUtil.convertImageProxyToBmp(frame(new Rect(0, 0, 400, 200), 90), new Size(100, 200), trim, false, false);
        assertEquals(100, trimmed.getWidth());
        assertEquals(100, trimmed.getHeight());
        assertFalse(isRed(trimmed, 50, 50));
    }

    @Test
    public void mirrorsOnlyAFrontCameraWithTheFlipFlag() {
        Rect all = new Rect(0, 0, 400, 200);
        // With both flags true the image is mirrored, so x 50 shows source x 349, which is blue;
        // with either flag false it is not, and x 50 stays red.
        assertFalse(isRed(ImageUtil.convertImageProxyToBmp(frame(all, 0), null, null, true, true), 50, 100));
        assertTrue(isRed(ImageUtil.convertImageProxyToBmp(frame(all, 0), null, null, true, false), 50, 100));
        assertTrue(isRed(ImageUtil.convertImageProxyToBmp(frame(all, 0), null, null, false, true), 50, 100));
    }
}
