package magick.util;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

import magick.MagickException;
import magick.MagickImage;

/**
 * Replacement for JMagick's Android-only magick.util.MagickBitmap: turns a MagickImage into an
 * android Bitmap.
 */
public class MagickBitmap {
    /** The image as a Bitmap, reduced (ratio kept) so that its longer side is at most maxSize. */
    public static Bitmap ToReducedBitmap(MagickImage image, int maxSize) throws MagickException {
        BufferedImage src = image.getImage();
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(src.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
        double scale = (double) maxSize / Math.max(w, h);
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) Math.round(w * scale), (int) Math.round(h * scale), true);
    }
}
