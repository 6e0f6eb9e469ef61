/*
 * Converts image bytes with the ImageMagick Java binding and Android Bitmap scaling. One path
 * decodes bytes into a MagickImage and then into a reduced Bitmap, another re-encodes decodable
 * bytes as BMP, and a third scales an existing Bitmap so its longer side matches a given length.
 * The ImageMagick methods catch MagickException, log it under a tag made from the method name, and
 * return null, so every caller must handle null.
 */
package com.belnonex.mobile_phone.trusteyelib.image;

import android.graphics.Bitmap;
import android.util.Log;

import magick.ImageInfo;
import magick.MagickException;
import magick.MagickImage;
import magick.util.MagickBitmap;

public class ImageUtil {

    /**
     * Used only by toBitmap as the dimension limit for ToReducedBitmap; resizeBitmap takes its
     * length from the caller.
     */
    private static final int MAX_BITMAP_DIMENSION = 360;
    private static final String TAG = "ImageUtil";

    //imagemagickで取得したバイナリをbitmapに変換する
    public static Bitmap toBitmap(byte[] byteImage) {
        // Stays null if either the decode or the conversion step fails.
        Bitmap outBitmap = null;
        MagickImage magickImage = null;
        //バイナリをMagickImageへ変換
        try {
            Log.d(TAG, "new MagickImage(info, byteImage);");
            ImageInfo info = new ImageInfo();
            // Throws MagickException for bytes ImageMagick cannot decode, leaving magickImage null
            // so the conversion step below is skipped.
            magickImage = new MagickImage(info, byteImage);
        } catch(MagickException e) {
            // Get current method name
            String lMsgStr = "ImageUtil-" + new Object(){}.getClass().getEnclosingMethod().getName();
            // The anonymous class's enclosing method gives the tag, here "ImageUtil-toBitmap".
            Log.d(lMsgStr, e.getMessage());
        }
        
        if(magickImage != null) {
            //MagickImageをBitmapへ変換
            try {
                Log.d(TAG, "MagickBitmap.ToReducedBitmap(magickImage, MAX_BITMAP_DIMENSION);");
                outBitmap = MagickBitmap.ToReducedBitmap(magickImage, MAX_BITMAP_DIMENSION);
            } catch (MagickException e) {
                // Get current method name
                String lMsgStr = "ImageUtil-" + new Object(){}.getClass().getEnclosingMethod().getName();
                Log.d(lMsgStr, e.getMessage());
            }
        }

        return outBitmap;
    }


    /**
     * imagemagickを使ってbmpに変換する
     * @param pj2image
     * @return imagemagickで変換したbmpのバイナリ
     */
    public static byte[] imageToBmp(byte[] pj2image) {
        // Returned as null when decoding or encoding throws.
        byte[] outBuffer = null;
        try {
            //バイナリImageをMagickImageへ変換
                Log.d(TAG, "new MagickImage(info, byteImage);");
                ImageInfo info = new ImageInfo();
                // The same ImageInfo is passed to imageToBlob below, so the format set on the
                // image decides the output encoding.
                MagickImage magickImage = new MagickImage(info, pj2image);

                //bmpフォーマットを指定
            magickImage.setImageFormat("BMP");
                //生成したbmpを受け取る
                outBuffer = magickImage.imageToBlob(info);
        } catch (MagickException e) {
            // Get current method name
            String lMsgStr = "ImageUtil-" + new Object(){}.getClass().getEnclosingMethod().getName();
            Log.d( lMsgStr, e.getMessage() );
        }
        return outBuffer;
    }
    
    /**
     * Bitmapのリサイズを行う
     * 縦横の長い方をmaxlengthとして、それを基準にリサイズ
     * @param pmBitmap
     * @param maxLength
     * @return
     */
    public static Bitmap resizeBitmap( Bitmap pmBitmap, int maxLength ){
        // Null in gives null out instead of an exception.
        if( pmBitmap == null ){
            return null;
        }
        
        int outWidth = 0;
        int outHeight = 0;
        float scale = 0;
        // The longer side becomes maxLength and the other keeps the aspect ratio, truncated toward
        // zero; e.g. 1000x333 with 360 gives scale 0.36, so 360x119. A square such as 500x500
        // takes the else branch and comes out maxLength by maxLength. Smaller images are enlarged
        // the same way.
        if(pmBitmap.getWidth() > pmBitmap.getHeight()){
            outWidth = maxLength;
            scale = (float)maxLength / pmBitmap.getWidth();
            outHeight = (int)(pmBitmap.getHeight()* scale);
        }else{
            outHeight = maxLength;
            scale = (float)maxLength / pmBitmap.getHeight();
            outWidth = (int)(pmBitmap.getWidth()* scale);
        }
        
        // Filtering is on, so scaled pixels are smoothed rather than copied from the nearest
        // source pixel.
        return Bitmap.createScaledBitmap(pmBitmap, outWidth, outHeight, true);
    }
}
