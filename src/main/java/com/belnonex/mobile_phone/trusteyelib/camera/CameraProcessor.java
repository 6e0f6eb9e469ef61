/*
 * Drives CameraX for one Activity. start binds a preview on the PreviewView and an ImageCapture;
 * in CAMERA_ANALYZER mode it also binds an ImageAnalysis that feeds an ImageAnalyzer. All use
 * cases share the PreviewView's ViewPort and follow the Activity's lifecycle. The setters only
 * store options that start's asynchronous setup reads, so they must be called before start.
 * takePicture and the analyzer report to the same CameraListener on one single-thread executor;
 * stop unbinds the use cases and close shuts that executor down.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraProcessor {
    private static final String TAG = "CameraProcessor";

    /**
     * 動作モード
     */
    public final static int CAMERA_CAPTURE = 0;   // カメラバイキャプチャ
    public final static int CAMERA_ANALYZER = 1;  // カメラでANALYZER

    /**
     * Read in start to decide whether ImageAnalysis is bound; only CAMERA_CAPTURE and
     * CAMERA_ANALYZER build a use case group.
     */
    private int mCameraType = CAMERA_CAPTURE;
    private boolean isBackCamera =true;
    private int  mAnalyzerType = ImageAnalyzer.ANALYZER_TEXT;
    private boolean isCheckAnalyzeSize = false;
    /**
     * Share of the analysed bitmap's width that the widest OCR text block must reach when
     * isCheckAnalyzeSize is on; it is passed unchanged to ImageAnalyzer.
     */
    private double mCheckAnalyzeSizeThreshold = 0.9;
    /**
     * Requests horizontal mirroring of analysed and captured bitmaps, but ImageUtil applies it
     * only when the front camera is used.
     */
    private boolean isMirrorImage = false;

    private CameraListener mListener;    // 検出時コールバックリスナー
    protected Activity mActivity;
    protected Context mContext;
    protected PreviewView mPreviewView; // プレビューImageView
    protected View mTrimArea;           // トリムエリア

    /* CameraX */
    private ProcessCameraProvider cameraProvider = null;
    private Preview preview = null;
    private ImageCapture  imageCapture = null;
    private ImageAnalysis imageAnalysis = null;
    private ImageAnalyzer analyzer = null;

    private ViewPort viewPort = null;
    private UseCaseGroup useCaseGroup = null;
    private CameraSelector  cameraSelector = null;

    /**
     * One background thread runs both frame analysis and capture callbacks, so those never overlap
     * each other.
     */
    private ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();

    public CameraProcessor(final Activity activity, final CameraListener listener, final PreviewView previewView,
                           View trimArea) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mListener = listener;
        this.mPreviewView = previewView;
        this.mTrimArea = trimArea;
    }

    public CameraProcessor(final Activity activity, final CameraListener listener, final PreviewView previewView) {
        this(activity, listener, previewView, null);
    }

    public void setCameraType(int cameraType) {
        mCameraType = cameraType;
    }

    public void setBackCamera(boolean enable) {
        isBackCamera = enable;
    }

    public void setAnalyzerType(int analyzerType) {
        mAnalyzerType = analyzerType;
    }

    public void setCheckAnalyzeSize(boolean enable) {
        isCheckAnalyzeSize = enable;
    }
    public void setCheckAnalyzeSizeThreshold(double threshold) {
        mCheckAnalyzeSizeThreshold = threshold;
    }

    public void setMirrorImage(boolean enable) {
        isMirrorImage = enable;
    }
    /**
     * analyzer exists only after start's setup has run in CAMERA_ANALYZER mode; this returns the
     * last OCR text it stored.
     */
    public String getOcrResult() {
        return  analyzer.getOcrResult();
    }

    public void start() {
        // カメラの初期化
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(mContext);
        // The setup runs on the main thread once the provider future completes. start therefore
        // returns before anything is bound, and before takePicture can be used.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    preview = new Preview.Builder().build();
                    mPreviewView.setScaleType(PreviewView.ScaleType.FILL_CENTER);
                    preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

                    // This ViewPort is set on the use case group below, so CameraX crops each use
                    // case's output to the region the preview shows.
                    viewPort = mPreviewView.getViewPort();

                    cameraProvider = cameraProviderFuture.get();

                    if(isBackCamera) {
                        cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                    } else {
                        cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
                    }

                    // ImageCapture is built and bound in both modes, so takePicture also works in
                    // analyzer mode.
                    imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
                    if (mCameraType == CAMERA_CAPTURE) {    // 動作モード：CAMERA_CAPTURE
                        useCaseGroup = new UseCaseGroup.Builder()
                                .addUseCase(preview)
                                .addUseCase(imageCapture)
                                .setViewPort(viewPort)
                                .build();

                    } else if (mCameraType == CAMERA_ANALYZER) {    // 動作モード：CAMERA_ANALYZER
                        // The view's current size, which ImageUtil uses to map the trim area from
                        // view coordinates onto the analysed bitmap. It is read only once here.
                        Size size  = new Size(mPreviewView.getWidth(), mPreviewView.getHeight());
                        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still
                        // busy and keeps only the newest. Because of this, the blocking OCR or
                        // face detection does not build a queue.
                        imageAnalysis = new ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build();
                        analyzer = new ImageAnalyzer();
                        analyzer.setTrimArea(mTrimArea);
                        analyzer.setCametaListener(mListener);
                        analyzer.setFrontCamera(!isBackCamera);  //  インカメラ　画像反転 true:
                        analyzer.setCheckAnalyzeSize(isCheckAnalyzeSize);
                        analyzer.setCheckAnalyzeSizeThreshold(mCheckAnalyzeSizeThreshold);
                        analyzer.setPreviewSize(size);       // 画像フォーマット変換用に画像サイズを設定する
                        analyzer.setMirrorImage(isMirrorImage);
                        analyzer.setAnalyzerType(mAnalyzerType);
                        imageAnalysis.setAnalyzer(cameraExecutor, analyzer);

                        useCaseGroup = new UseCaseGroup.Builder()
                                .addUseCase(preview)
                                .addUseCase(imageCapture)
                                .addUseCase(imageAnalysis)
                                .setViewPort(viewPort)
                                .build();
                    }

                    // Use caseの組み合わせ
                    cameraProvider.unbindAll();
                    // カメラとライフサイクルをバインド(吾々が作成したカメラ操作をライフサイクルに登録, 最後にViewPortをセットしておかないとトリムされません
                    cameraProvider.bindToLifecycle((LifecycleOwner) mActivity, cameraSelector, useCaseGroup);

                } catch (Exception exc) {
                    // Any failure in building or binding, including get() on the provider future,
                    // is logged and passed to onFailure.
                    Log.e(TAG, "[startCamera] Use case binding failed", exc);
                    mListener.onFailure(exc);
                    return;
                }
            }
        }, ContextCompat.getMainExecutor(mContext));
    }

    public void stop() {
        // Without a provider, start has not finished and nothing is bound. The unbind is posted to
        // the UI thread because CameraX binding calls belong on the main thread.
        if (cameraProvider != null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    cameraProvider.unbindAll(); // カメラ操作起動情報をクリア
                }
            });
        }
    }

    public void close() {
        // After shutdown the executor rejects new tasks, so neither analysis nor takePicture can
        // run on it again; call this last.
        if (cameraExecutor != null)
            cameraExecutor.shutdown();
    }

    /**
     * カメラ画像の取り込み、カメラ画像にトリミングはViewPort設定済みで算出因子の企園表示領域に応じてトリムされて取得される）
     * とりこみた画像をListenerにコールバックする　
     */
    public void takePicture() {
        // imageCapture is assigned by start's setup, which must have completed first; the callback
        // runs on cameraExecutor.
        imageCapture.takePicture(cameraExecutor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                // Passed to ImageUtil to scale mTrimArea, as on the analyzer path.
                Size size  = new Size(mPreviewView.getWidth(), mPreviewView.getHeight());
                // ビットマップへの変換、回転情報も取得
                int rotationDegrees = image.getImageInfo().getRotationDegrees();
                // For a sideways image, the preview's height lies along the image width, so the
                // full height is kept and the width is cut equally on both sides. Example: a
                // 1920x1080 image and a 1080x1440 preview give trimWidth 1080*1440/1080 = 1440 and
                // padding (1920-1440)/2 = 240. The crop spans 240..1680, which after rotation is
                // 1080x1440, like the preview.
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    int trimWidth = image.getHeight() * mPreviewView.getHeight() / mPreviewView.getWidth();
                    int padding = (image.getWidth() - trimWidth) / 2;
                    Rect cropRect = new Rect(padding, 0, trimWidth + padding, image.getHeight());
                    image.setCropRect(cropRect);
                } else {
                    // For an upright image, the full width is kept and the height is cut to the
                    // preview's aspect. Example: a 1920x1080 image and a 2000x1000 preview give
                    // trimHeight 1920*1000/2000 = 960 and padding 60, so the crop keeps rows
                    // 60..1020.
                    int trimHeight = image.getWidth() * mPreviewView.getHeight() / mPreviewView.getWidth();
                    int padding = (image.getHeight() - trimHeight) / 2;
                    Rect cropRect = new Rect(0, padding, image.getWidth(), trimHeight + padding);
                    image.setCropRect(cropRect);
                }
                try {
                    // ImageUtil reads back the crop rect set above when it cuts the decoded
                    // bitmap.
                    Bitmap bitmap = ImageUtil.convertImageProxyToBmp(image, size, mTrimArea, !isBackCamera, isMirrorImage);
                    mListener.onTakePicture(bitmap);
                } finally {
                    // Closed even when conversion throws, so that further captures can run.
                    image.close();
                }
            }
            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                // Capture errors go to the same onFailure as binding and analysis errors.
                mListener.onFailure(exception);
            }
        });
    }
}
