/*
 * Sets up a screen with the activity_05m layout and a toolbar action bar titled from
 * scr_title_05m; the toolbar's up arrow finishes the screen and returns to the one below it.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;

/**
 * ICチップ読取画面
 */
public class Activity_05m extends CustomAppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_05m);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.scr_title_05m);
        setSupportActionBar(toolbar);
        // The up arrow only appears because the toolbar was made the support action bar on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId()==android.R.id.home ){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
