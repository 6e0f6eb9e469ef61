package jp.go.cyvera.passport.eap.assistant.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 各画面の基底クラス
 */
public class CustomAppCompatActivity extends AppCompatActivity {
}
