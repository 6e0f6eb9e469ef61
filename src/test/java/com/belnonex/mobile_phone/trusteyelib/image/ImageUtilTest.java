/*
 * Tests the image ImageUtil: decoding JPEG 2000 bytes into a Bitmap scaled so its longer side is
 * 360, converting JPEG 2000 and JPEG to BMP bytes, returning null for bytes that are not an image,
 * and resizing while keeping the ratio. Inputs are encoded on the fly with javax.imageio.
 */
package com.belnonex.mobile_phone.trusteyelib.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {
    private static byte[] encode(String format, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.createGraphics().fillOval(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer exists for the format, so a missing JPEG 2000
        // writer fails here and not further down.
        assertTrue(ImageIO.write(image, format, out));
        return out.toByteArray();
    }

    @Test
    public void jpeg2000BecomesABitmapWithItsLongerSideAt360() throws IOException {
        Bitmap bitmap = ImageUtil.toBitmap(encode("jpeg2000", 480, 720));
        // For 480 by 720, the longer side 720 goes to 360, a factor of 0.5, so the width becomes
        // 240.
        assertEquals(240, bitmap.getWidth());
        assertEquals(360, bitmap.getHeight());
    }

    @Test
    public void jpeg2000AndJpegBecomeBmp() throws IOException {
        for (String format : new String[]{"jpeg2000", "jpeg"}) {
            byte[] bmp = ImageUtil.imageToBmp(encode(format, 120, 80));
            // A BMP file starts with the two ASCII bytes BM.
            assertEquals("BM", new String(bmp, 0, 2));
            Bitmap decoded = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
            assertEquals(120, decoded.getWidth());
            assertEquals(80, decoded.getHeight());
        }
    }

    @Test
    public void bytesThatAreNoImageGiveNull() {
        byte[] text = "no image".getBytes();
        assertNull(ImageUtil.toBitmap(text));
        assertNull(ImageUtil.imageToBmp(text));
    }

    @Test
    public void resizeKeepsTheRatioWithTheLongerSideAtTheLength() {
        Bitmap wide = ImageUtil.resizeBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100);
        assertEquals(100, wide.getWidth());
        // For 400 by 200 resized to 100, the longer side becomes 100 and the height halves with
        // it, to 50.
        assertEquals(50, wide.getHeight());
        Bitmap tall = ImageUtil.resizeBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100);
        assertEquals(50, tall.getWidth());
        assertEquals(100, tall.getHeight());
        // A null bitmap gives null, not an exception.
        assertNull(ImageUtil.resizeBitmap(null, 100));
    }
}
