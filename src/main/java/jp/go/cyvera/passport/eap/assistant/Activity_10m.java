/*
 * Shows the bitmap held in AppDataClass.faceBmp under a toolbar titled from scr_title_10m; the up
 * arrow finishes the screen.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;
import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;

/**
 * 顔写真確認画面
 */
public class Activity_10m extends CustomAppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_10m);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.scr_title_10m);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 撮影した顔写真を表示
        ImageView image_view = findViewById(R.id.image_view);
        // The static field is read once, in onCreate, so it must be set before this screen starts;
        // a later change shows only after the screen is recreated, and a null value leaves the
        // view empty.
        image_view.setImageBitmap(AppDataClass.faceBmp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId()==android.R.id.home ){
            // Finishing returns to the screen that started this one; no result is set for it.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
