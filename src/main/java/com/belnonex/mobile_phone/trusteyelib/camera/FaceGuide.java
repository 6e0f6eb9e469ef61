/*
 * Draws a red dashed oval that touches all four edges of the view, on a background cleared to
 * transparent.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public class FaceGuide extends View {
    public FaceGuide(final Context context) {
        super(context);
    }

    public FaceGuide(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceGuide(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each draw clears the canvas with PorterDuff CLEAR, so only the oval shows and whatever lies
     * beneath stays visible. The 5 px stroke is dashed 20 px on and 20 px off. Because a stroke is
     * centred on the outline, half its width falls beyond the view's edges.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 一旦背景を塗りつぶし
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 描画色の準備
        final Paint paint = new Paint();
        // 線で囲う
        paint.setStyle(Paint.Style.STROKE);
        // 線の色を指定
        paint.setColor(Color.RED);
        // 線の太さを指定
        paint.setStrokeWidth(5);
        // 点線で書く
        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        // 楕円を描画
        canvas.drawOval(0, 0, getWidth(), getHeight(),paint);

    }
}
