/*
 * Shows a back-camera preview, captures a photo when the shoot button is pressed, and hands it to
 * Activity_20m. The CameraProcessor is created on each resume, stopped on pause and closed on
 * destroy, and it reports results back through onTakePicture or onFailure. A captured bitmap is
 * resized, JPEG-encoded and checked against a 6,000,000-byte limit. If it fits, the image goes
 * into AppDataClass static fields for the next screen; if not, a toast is shown and the camera
 * restarts.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import com.belnonex.mobile_phone.trusteyelib.camera.CameraListener;
import com.belnonex.mobile_phone.trusteyelib.camera.CameraProcessor;
import com.belnonex.mobile_phone.trusteyelib.image.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;
import jp.go.cyvera.passport.eap.assistant.common.CommonDialog;
import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;

public class Activity_25m extends CustomAppCompatActivity implements CameraListener {
	private CameraProcessor cameraProcessor;								// カメラプロセッサクラス
	private PreviewView previewView;										// プレビュー
	private View trimArea;													// トリミング領域
	private boolean isCameraProcessed = false;								// カメラ処理中フラグ
	private byte[] idImage = null;											// 顔写真画像
	private byte[] facePhoto = null;										// 撮影画像
	private Activity mActivity = null;										// アクティビティクラス

	/**
	 * 画面の生成
	 * @param savedInstanceState savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_25m);

		// 戻るメニューを配置
		Toolbar tb = findViewById(R.id.tool_bar);
		tb.setTitle(R.string.scr_title_25m);
		setSupportActionBar(tb);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On a fresh create the field is still null, so both view references are looked up here
		// before setListener and startCameraSource use them.
		if (previewView == null) {
			previewView = findViewById(R.id.previewView);		// プレビューViewの参照取得
			trimArea = findViewById(R.id.trimArea);				// トリミング領域の参照取得
		}

		// イベントの指定
		setListener();

		// カメラ権限の許可を促すダイアログを表示
		CommonDialog.showCameraPermissionDialog(this, this);
	}

	/**
	 * 画面表示復帰時処理
	 */
	@Override
	protected void onResume() {
		// The camera is started from the preview view's message queue, so it runs later on the UI
		// thread, and each resume builds a new CameraProcessor.
		super.onResume();

		// 撮影用のカメラを開始
		previewView.post(this::startCameraSource);
	}

	/**
	 * 画面一時停止時処理
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(cameraProcessor != null){
			cameraProcessor.stop();
		}
	}

	/**
	 * 画面消滅時処理
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(cameraProcessor != null){
			cameraProcessor.close();
		}
	}

	/**
	 * カメラの設定処理
	 */
	private void startCameraSource() {
		// カメラプロセッサ作成
		cameraProcessor = new CameraProcessor(this, this, previewView,
				trimArea);
		cameraProcessor.setBackCamera(true);			// カメラを背面に

		cameraProcessor.setCameraType(0);			// 画質の設定(0 :	NORMAL(標準)	DENSE (高画質))
		cameraProcessor.start();						// カメラプロセッサの始動

		isCameraProcessed = true;
	}

	/**
	 * リスナーの設定
	 */
	private void setListener() {
		// 撮影ボタン
		findViewById(R.id.btnShoot).setOnClickListener(view -> {
			// The button stays disabled for 5000 ms so repeated taps cannot queue several
			// captures; the timer re-enables it whether or not the capture succeeded.
			findViewById(R.id.btnShoot).setEnabled(false);

			new Handler().postDelayed(() -> findViewById(R.id.btnShoot).setEnabled(true), 5000);
			cameraProcessor.takePicture();
		});
	}

	/**
	 * 撮影完了
	 *
	 * @param bitmap 画像のビットマップ
	 */
	@Override
	public void onTakePicture(Bitmap bitmap) {
		// Capture stops the camera, which is restarted below only when the image is rejected.
		cameraProcessor.stop();
		isCameraProcessed = false;


		// 撮影画像をリサイズする
		Bitmap bitmapResize = ImageUtil.resizeBitmap(bitmap, 788);
		int w = bitmapResize.getWidth();
		int h = bitmapResize.getHeight();
		int[] colorArray = new int[w * h];
		bitmapResize.getPixels(colorArray, 0, w, 0, 0, w, h);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 gives the largest JPEG for the resized image, and the size check below is
		// applied to that output.
		bitmapResize.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		// 送信用に6MB以内に収まっているかを確認する
		if (baos.size() > 6000000) {
			try {
				String MAPO0011E = getResources().getString(R.string.MAPO0011E);
				String message = MessageFormat.format(MAPO0011E, "身分事項ページ（裏面）写真");

				// The toast is posted to the main looper so it can be shown even if this callback
				// arrives off the UI thread.
				new Handler(Looper.getMainLooper()).post(() ->
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show());


				// Restarting lets the user take the photo again on the same screen.
				cameraProcessor.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Each toByteArray call returns its own copy, so facePhoto and
			// AppDataClass.lastPageImage hold separate arrays with the same bytes.
			facePhoto = baos.toByteArray();
			AppDataClass.lastPageBmp = bitmapResize;
			AppDataClass.lastPageImage = baos.toByteArray();

			Intent intent = new Intent(getApplication(), Activity_20m.class);
			// This activity is not finished, so returning here triggers onResume, which starts a
			// new camera session.
			startActivity(intent);
		}
	}

	/**
	 * エラー時処理
	 *
	 * @param exception 例外
	 */
	@Override
	public void onFailure(Exception exception) {
		// Failures are only logged, and the shoot button comes back through its 5000 ms timer.
		exception.printStackTrace();
	}

	/**
	 * オプションメニュー実行処理
	 * @param item メニュー
	 * @return 実行結果
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow simply closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
