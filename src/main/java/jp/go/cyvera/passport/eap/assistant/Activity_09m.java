/*
 * Runs a camera preview, takes a face photo after a three-second countdown, and hands the result
 * to Activity_10m through AppDataClass. startCameraSource creates the camera processor on resume
 * and on each front/back switch; it is stopped on pause and closed on destroy. The shoot button
 * starts CountDown, whose onFinish calls takePicture, and the result arrives in onTakePicture.
 * There the image is sized to 600×730 and JPEG-encoded, then either stored or rejected with an
 * error before the camera restarts.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import com.belnonex.mobile_phone.trusteyelib.camera.CameraListener;
import com.belnonex.mobile_phone.trusteyelib.camera.CameraProcessor;
import com.belnonex.mobile_phone.trusteyelib.image.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.MessageFormat;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;
import jp.go.cyvera.passport.eap.assistant.common.CommonDialog;
import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;
import jp.go.cyvera.passport.eap.assistant.common.UtilCommon;

/**
 * 顔写真撮影画面
 */
public class Activity_09m extends CustomAppCompatActivity implements CameraListener, View.OnClickListener {
    private CameraProcessor cameraProcessor;
    private PreviewView previewView;
    private View trimArea;
    private boolean isCameraProcessed = false;
    /**
     * Chooses the lens for the next startCameraSource call; it starts as the front camera and
     * flips on each rotate click.
     */
    private boolean isBackCamera = false;
    private byte[] idImage = null;
    private byte[] facePhoto = null;
    /**
     * Target face image size in pixels; onTakePicture brings every captured bitmap to exactly
     * JUST_WIDTH × JUST_HEIGHT.
     */
    private final int JUST_WIDTH = 600;
    private final int JUST_HEIGHT = 730;

    /**
     * Bound to the main thread, where Android constructs activities; updateUIText posts its text
     * changes through it.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_09m);

        findViewById(R.id.btnRotate).setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.scr_title_09m);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (previewView == null) {
            previewView = findViewById(R.id.previewView);
            trimArea = findViewById(R.id.trimArea);
        }
        setListener();
        CommonDialog.showCameraPermissionDialog(this, this);
    }

    public void onClick(View view) {
        if (view != null) {
            // カメラの変更
            if (view.getId() == R.id.btnRotate) {
                // The running processor is stopped before the flag flips, and startCameraSource
                // then builds a new one for the other lens.
                cameraProcessor.stop();
                isBackCamera = !isBackCamera;
                startCameraSource();

            }
        }
    }

    /**
     * Posts the text change to the handler's thread, then sleeps the calling thread, so each call
     * blocks its caller for about 1000 ms.
     */
    void updateUIText(String str) throws InterruptedException {
        final TextView textCount = findViewById(R.id.textCount);

        handler.post(() -> {
            textCount.setText(str);
            textCount.invalidate();
        });
        textCount.invalidate();
        Thread.sleep(1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Camera start is posted to the preview view, so it runs on the UI thread after the
        // current resume work finishes.
        previewView.post(() -> startCameraSource());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraProcessor != null) {
            cameraProcessor.stop();
        }
    }

    /**
     * アプリ停止時に呼ばれる命令
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraProcessor != null) {
            cameraProcessor.close();
        }

    }

    @Override
    public void onFailure(Exception e) {

    }


    /**
     * カメラをスタート
     */
    private void startCameraSource() {
        // カメラの初期化など

        cameraProcessor = new CameraProcessor(this, this, previewView, trimArea);
        // カメラの方向を設定
        cameraProcessor.setBackCamera(isBackCamera);
        // カメラの種類を設定
        cameraProcessor.setCameraType(0);
        // 鏡像にするか
        cameraProcessor.setMirrorImage(false);
        // カメラをスタート
        cameraProcessor.start();

        isCameraProcessed = true;
    }

    class CountDown extends CountDownTimer {
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 写真を撮影し、ボタンを有効に戻す
            cameraProcessor.takePicture();
            // The buttons are re-enabled right after takePicture is called, before onTakePicture
            // delivers the image.
            findViewById(R.id.btnRotate).setEnabled(true);
            findViewById(R.id.btnShoot).setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // カウントダウンの数字を表示する
            TextView text = findViewById(R.id.textCount);
            // Shows whole seconds left, rounded up: 2999 ms left gives 3 and 1998 gives 2, so the
            // display reads 3, 2, 1.
            text.setText(String.valueOf((int) Math.ceil(millisUntilFinished / 1000.0)));
        }
    }

    private void setListener() {
        // One 3000 ms timer with 1000 ms ticks is created once and restarted on each shoot press.
        CountDown countDown = new CountDown(3000, 1000);

        // 撮影ボタン
        findViewById(R.id.btnShoot).setOnClickListener(view -> {
            // ボタンを無効にする
            findViewById(R.id.btnShoot).setEnabled(false);
            // Both buttons stay disabled during the countdown, so the lens cannot change and the
            // timer cannot be restarted.
            findViewById(R.id.btnRotate).setEnabled(false);

            countDown.start();
        });
    }

    @Override
    public void onTakePicture(Bitmap bitmap) {
        // The camera is stopped first so no further frames arrive while this image is processed;
        // it starts again only on the size-error path.
        cameraProcessor.stop();
        isCameraProcessed = false;
        // The bitmap is resized against the target height; if the result is not exactly 600×730,
        // imageAdjustment brings it to that size.
        bitmap = ImageUtil.resizeBitmap(bitmap, JUST_HEIGHT);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 写真サイズが規定外の場合

        if (width != JUST_WIDTH|| height != JUST_HEIGHT) {

            // 画像調整
            bitmap = UtilCommon.imageAdjustment(bitmap, JUST_WIDTH, JUST_HEIGHT);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        // The bitmap is encoded as JPEG at quality 100, and the encoded byte count decides below
        // whether the photo is accepted.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //bitmapをJPEGに圧縮する
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        //圧縮後のサイズ
        int size = byteArrayOutputStream.size();


        try {
            // Clears the countdown text; because of updateUIText's sleep, this also blocks the
            // current thread for one second.
            updateUIText("");

        } catch (
                InterruptedException ignored) {
        }

        // 圧縮後サイズが6,000,000バイト以下の場合
        if (size <= 6_000_000) {
            //byteArrayOutputStreamをbyte配列に変換し、facePhotoに格納する
            facePhoto = byteArrayOutputStream.toByteArray();
            //bitmapのサイズ分のByteBufferを確保する
            ByteBuffer bitmapBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            //bitmapのピクセルをbitmapBufferにコピーする
            bitmap.copyPixelsToBuffer(bitmapBuffer);

            // アプリデータクラスに顔画像を設定
            AppDataClass.faceBmp = bitmap;
            // Both the bitmap and its JPEG bytes are stored for the next screen.
            AppDataClass.faceImage = facePhoto;

            // REORDER_TO_FRONT brings an existing Activity_10m in the task forward instead of
            // creating another one.
            Intent intent = new Intent(getApplication(), Activity_10m.class);
            // 既存のActivity_10mを前面に移動する
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            try {


                // Above 6,000,000 bytes the photo is not stored: an error toast is posted to the
                // main looper and the camera starts again for another try.
                String msg = MessageFormat.format(getResources().getString(R.string.MAPO0011E), "顔写真");
                new Handler(Looper.getMainLooper()).post(() -> {

                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();

                });
                cameraProcessor.start();
            } catch (Exception ignored) {
            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen; onPause and onDestroy then stop and close the camera.
        if( item.getItemId()==android.R.id.home ){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
