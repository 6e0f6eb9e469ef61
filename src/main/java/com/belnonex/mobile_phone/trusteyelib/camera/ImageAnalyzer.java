/*
 * Handles each CameraX analysis frame. It converts the frame to a bitmap through ImageUtil, using
 * the trim area, preview size and mirroring set beforehand, then runs ML Kit text recognition or
 * face detection on it. Each recognizer is created for its frame and awaited on the analysis
 * thread, so one frame is in work at a time and is closed only after its task ends. Results and
 * errors go to the CameraListener, and the OCR text is also kept for getOcrResult. The setters
 * fill plain fields that are read on every frame.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageAnalyzer implements ImageAnalysis.Analyzer {
    public static final int ANALYZER_TEXT = 0;   // OCR解析
    public static final int ANALYZER_FACE = 1;   // 顔検出

    private CameraListener mListener;    // 検出時コールバックリスナー
    private View mTrimArea;   // トリムエリアのView
    private Size mPreviewSize; // キャプチャプレビューのサイズ、画像フォーマット変換のために必要
    /**
     * The latest converted frame; the OCR size check compares against its width.
     */
    private Bitmap mAnalyzeImage; // 解析対象として画像取得された際のImage
    private boolean isFrontCamera = false;  // インカメラ使用の場合はtrue

    private int  mAnalyzerType = ANALYZER_TEXT;
    private boolean isCheckAnalyzeSize = false;
    private double mCheckAnalyzeSizeThreshold = 0.9;
    private boolean isMirrorImage = false;
    /**
     * Rebuilt from an empty string on every successful OCR result.
     */
    private String  mOcrResult = "";

    public ImageAnalyzer() {
    }

    /**
     * アナライザータイプの設定
     * @param analyzerType アナライザタイプ
     */
    public void setAnalyzerType(int analyzerType) {
        mAnalyzerType = analyzerType;
    }

    /**
     * トリムエリアの設定
     * @param trimArea トリムエリアのView
     */
    public void setTrimArea(View trimArea) {
        mTrimArea = trimArea;
    }
    /**
     *  画像フォーマット変換のためにプレビューサイズを設定する
     * @param previewSize プレビューサイズオブジェクト
     */
    public void setPreviewSize(Size previewSize) {
        mPreviewSize = previewSize;
    }

    /**
     * コールバックリスナーのの設定
     * @param listener コールバックリスナーのインターフェース
     */
    public void setCametaListener(CameraListener listener) {
        mListener = listener;
    }

    public void setFrontCamera(boolean enable) {
        isFrontCamera = enable;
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

    public String getOcrResult() {
        return  mOcrResult;
    }


    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        if (imageProxy == null) return;

        try {
            // Conversion applies the crop rect, rotation, optional mirroring and the trim area, so
            // recognition sees only the region selected by mTrimArea.
            Bitmap bitmap = ImageUtil.convertImageProxyToBmp(imageProxy, mPreviewSize, mTrimArea, isFrontCamera, isMirrorImage);
            mAnalyzeImage = bitmap;

            // Any other analyzer type converts the frame and does nothing more with it.
            if (mAnalyzerType == ANALYZER_TEXT) {
                execOCR(bitmap);
            } else if (mAnalyzerType == ANALYZER_FACE) {
                execFaceDetection(bitmap);
            }
        }
        catch (ExecutionException e) {
            // Reached when an awaited recognition task failed or the wait was interrupted.
            // Failures are also passed on through the task's failure listener.
            e.printStackTrace();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {
            // Closed even when conversion or a listener throws, so that further frames arrive.
            imageProxy.close();
        }
    }

    protected void execOCR(Bitmap bmp) throws ExecutionException , InterruptedException{
        // A new recognizer is created for each frame and closed in the finally below, after its
        // task completes.
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Task<Text> res =
                recognizer.process(InputImage.fromBitmap(bmp, 0))
                        .addOnSuccessListener(new OnSuccessListener<Text>() {
                            @Override
                            public void onSuccess(final Text visionText) {
                                List<Text.TextBlock> blocks = visionText.getTextBlocks();
                                // Tracks the widest text box. It starts as an empty Rect of width
                                // 0, so the first block always replaces it; later blocks replace
                                // it only when strictly wider.
                                Rect max_block = new Rect();
                                mOcrResult = "";
                                for (Text.TextBlock block : blocks) {
                                    // Each block ends with a newline, so the split below keeps its
                                    // last line apart from the next block's first.
                                    mOcrResult += block.getText().replaceAll(" ","") + "\n"; // スペースを除いて改行単位で連結する
                                    if (max_block.width() == 0 || (max_block != null && max_block.width() < block.getBoundingBox().width())) {
                                        max_block = block.getBoundingBox();
                                    }
                                }
                                // Splitting on any line ending gives one entry per recognised
                                // line. String.split drops the trailing empty entry left by the
                                // last newline; with no blocks, the array holds one empty string.
                                String[] res = mOcrResult.split("\r\n|\r|\n");
                                // With the check on, the result is reported only when the widest
                                // block spans the threshold share of the bitmap width. For
                                // example, width 1000 and threshold 0.9 need a block at least 900
                                // px wide. With the check off, every result is reported.
                                if ((isCheckAnalyzeSize && max_block.width() >= mAnalyzeImage.getWidth() * mCheckAnalyzeSizeThreshold) || !isCheckAnalyzeSize) {
                                    mListener.onOcrAnalyze(res);
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception error) {
                                // Recognition errors go to the listener, and the same failure also
                                // makes Tasks.await below throw.
                                mListener.onFailure(error);
                            }
                        });
        try {
            // Blocks the analysis thread until recognition finishes; Tasks.await may not be called
            // on the main thread.
            Tasks.await(res);
        } finally {
            recognizer.close();
        }
    }

    /**
     * A new detector is built for every frame, and closed once the frame is analysed.
     */
    protected void execFaceDetection(Bitmap bitmap) throws ExecutionException , InterruptedException
    {
        // Fast mode favours speed over accuracy, and contour mode ALL adds contour points to each
        // detected Face.
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                // 顔検出精度を優先するのか速度を優先するのかの選択
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST) // Fast or Accurate
                // 顔の輪郭を判定する機能の有効化
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                // オプションを生成
                .build();
        FaceDetector detector = FaceDetection.getClient(options);

        Task<List<Face>> result =
                detector.process(InputImage.fromBitmap(bitmap, 0))
                        .addOnSuccessListener(
                                new OnSuccessListener<List<Face>>() {
                                    @Override
                                    public void onSuccess(List<Face> faces) {
                                        // Only exactly one face counts: no face or several faces
                                        // produce no callback. The bitmap passed is the whole
                                        // converted frame, not a crop of the face.
                                        if (faces.size() == 1) {
                                            mListener.onFaceDetection(bitmap);
                                        }
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception error) {
                                        mListener.onFailure(error);
                                    }
                                });
        try {
            // Waits as execOCR does, so analyze closes the frame and takes the next one only after
            // detection ends.
            Tasks.await(result);
        } finally {
            detector.close();
        }
    }
}
