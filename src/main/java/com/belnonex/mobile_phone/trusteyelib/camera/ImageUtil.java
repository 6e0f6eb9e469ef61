/*
 * Turns a CameraX ImageProxy into an upright Bitmap. The frame becomes JPEG bytes, which are
 * decoded, cut to the proxy's crop rect, rotated by its rotation degrees, optionally mirrored, and
 * finally cut to a trim View mapped from preview coordinates. JPEG and YUV_420_888 frames are
 * handled; YUV passes through NV21 and a quality-100 JPEG encode. Both ImageAnalyzer and
 * CameraProcessor.takePicture use this path.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Size;
import android.view.View;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

class ImageUtil {

    /**
     * BitmapFactoryにより、BitmapのArrayからビットマップ画像を生成
     */
    public static Bitmap convertImageProxyToBmp(ImageProxy imageProxy, Size previewSize, View trimArea, boolean isFrontCamera, boolean isFlip) {
        Bitmap bmp = toBitmap(imageProxy, isFrontCamera, isFlip);
        // Without a trim area, the rotated crop is returned whole.
        if (trimArea != null) {
            bmp = trimBitmap(bmp, previewSize, trimArea);
        }
        return bmp;
    }

    private static Bitmap toBitmap(ImageProxy image, boolean isFrontCamera, boolean isFlip) {
        byte[] jpegImage = imageToByteArray(image);

        Rect cropRect = image.getCropRect();
        Bitmap decoded = BitmapFactory.decodeByteArray(jpegImage, 0, jpegImage.length);
        // The crop rect is in the unrotated frame's coordinates, so cropping must happen before
        // rotation.
        Bitmap cropped = Bitmap.createBitmap(decoded, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        return rotateImage(cropped, image.getImageInfo().getRotationDegrees(), isFrontCamera, isFlip);
    }

    /**
     * フォーマットがJPEGの場合とYUVの場合で対応を分ける
     */
    private static byte[] imageToByteArray(ImageProxy image) {
        byte[] data = null;
        // A JPEG frame's single plane already holds encoded bytes, so the whole buffer is copied
        // as is.
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            data = new byte[buffer.capacity()];
            buffer.get(data);
            return data;
        } else if (image.getFormat() == ImageFormat.YUV_420_888) {
            data = NV21toJPEG(
                    YUV_420_888toNV21(image),
                    image.getWidth(), image.getHeight());
        }
        return data;
    }

    /**
     * Reads each plane through its row and pixel strides: the Y rows, then V and U interleaved.
     */
    private static byte[] YUV_420_888toNV21(ImageProxy image) {
        byte[] nv21;
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();

        int width = image.getWidth();
        int height = image.getHeight();
        int ySize = width * height;

        // NV21 needs width*height luma bytes plus half as many chroma bytes. For example, 640x480
        // gives 307200 + 153600 = 460800.
        nv21 = new byte[ySize + ySize / 2];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Row stride can exceed the width because of padding, and pixel stride skips
                // interleaved bytes, so each sample is addressed using both.
                nv21[row * width + col] = yBuffer.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        int pos = ySize;
        // Chroma is subsampled 2x2, so half the rows and half the columns are read. V is written
        // before U for each sample, as NV21 requires.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[pos++] = vBuffer.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[pos++] = uBuffer.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return nv21;
    }

    private static byte[] NV21toJPEG(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        // The whole frame is encoded; cropping to the crop rect happens later, on the decoded
        // bitmap.
        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        return out.toByteArray(); // jpegに変換
    }

    /**
     * 画像の回転（フロントカメラの場合は、左右鏡像の処理が必要）
     * @param isFrontCamera フロントカメラの場合はtrue
     */
    private static Bitmap rotateImage(Bitmap bitmap, int rotation, boolean isFrontCamera, boolean isFlip) {
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(rotation);
        // Rotating by 90 or 270 swaps width and height, so trimBitmap later works on the upright
        // size.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);

        // 左右鏡像の処理
        if (isFrontCamera && isFlip) {
            Matrix mat = new Matrix();
            mat.preScale(-1.0f, 1.0f);
            return Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), mat, false);
        }
        return rotatedBitmap;
    }

    private static Bitmap trimBitmap(Bitmap bmp, Size previewSize, View trimArea)
    {
        Bitmap rbmp = bmp;
        int x = 0;
        int y = 0;
        int w = trimArea.getWidth();
        int h = trimArea.getHeight();

        // トリムエリアの座標とサイズをBitmap座標に変換
        if (previewSize != null && previewSize.getWidth() != 0 && previewSize.getHeight() != 0)
        {
            // Trim geometry is scaled from preview pixels to bitmap pixels. Example: a 720-wide
            // bitmap, a 1080-wide preview and a trim View at left 108 with width 864 give x =
            // 720*108/1080 = 72 and w = 720*864/1080 = 576.
            w = bmp.getWidth() * trimArea.getWidth() / previewSize.getWidth();
            x = bmp.getWidth() * trimArea.getLeft() / previewSize.getWidth();
            h = bmp.getHeight() * trimArea.getHeight() / previewSize.getHeight();
            y = bmp.getHeight() * trimArea.getTop() / previewSize.getHeight();
            rbmp = Bitmap.createBitmap(bmp, x, y, w, h);
        }
        return rbmp;
    }
}
