/*
 * Shows the photo-taking precautions and keeps the start button enabled only while all four
 * precaution checkboxes are ticked; pressing it opens the capture screen Activity_09m. onCreate
 * only sets the greyed start image. Each time a box changes, onCheckboxClicked recomputes the
 * button state from the clicked box plus the other three.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;

/**
 * 撮影時の注意事項画面
 */
public class Activity_08m extends CustomAppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_08m);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.scr_title_08m);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The start button begins with the grey drawable; only onCheckboxClicked switches it to
        // the active one.
        ImageButton btn_start = findViewById(R.id.btn_start);
        btn_start.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_startphoto_g, null));
        btn_start.setScaleType(ImageView.ScaleType.FIT_CENTER);

        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The four-checkbox rule is kept through the button's enabled flag and is not checked again
     * here.
     */
    public void onClick(View v) {
        if (v != null) {
            // 確認して次へボタン押下
            if (v.getId() == R.id.btn_start) {
                Intent intent = new Intent(getApplication(), Activity_09m.class);
                startActivity(intent);
            }
        }
    }

    /**
     * The clicked box's new state comes from v, and the other three are read from the layout. For
     * example, ticking the last unticked box enables the button, while unticking any box disables
     * it. A view whose id matches none of the four branches changes nothing.
     */
    public void onCheckboxClicked(View v) {
        boolean checked = ((CheckBox) v).isChecked();

        CheckBox chk_headgear = findViewById(R.id.chk_headgear);
        CheckBox chk_colorcontact = findViewById(R.id.chk_colorcontact);
        CheckBox chk_background = findViewById(R.id.chk_background);
        CheckBox chk_background_color = findViewById(R.id.chk_background_color);

        ImageButton btn_start = findViewById(R.id.btn_start);

        // Both drawables are loaded on every click so either branch can pair the matching image
        // with setEnabled.
        Drawable start_btn_enable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_startphoto, null);
        Drawable start_btn_disable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_startphoto_g, null);

        // The four branches differ only in which box is taken from v; each one requires all four
        // boxes to be ticked.
        if (v.getId() == R.id.chk_headgear) {
            if (checked
                    && chk_colorcontact.isChecked()
                    && chk_background.isChecked()
                    && chk_background_color.isChecked()) {
                btn_start.setEnabled(true);
                btn_start.setImageDrawable(start_btn_enable);
            } else {
                btn_start.setEnabled(false);
                btn_start.setImageDrawable(start_btn_disable);
            }
        }else if (v.getId() == R.id.chk_colorcontact) {
            if (checked
                    &&chk_headgear.isChecked()
                    && chk_background.isChecked()
                    && chk_background_color.isChecked()) {
                btn_start.setEnabled(true);
                btn_start.setImageDrawable(start_btn_enable);
            } else {
                btn_start.setEnabled(false);
                btn_start.setImageDrawable(start_btn_disable);
            }
        }else if (v.getId() == R.id.chk_background) {
            if (checked
                    &&chk_headgear.isChecked()
                    && chk_colorcontact.isChecked()
                    && chk_background_color.isChecked()) {
                btn_start.setEnabled(true);
                btn_start.setImageDrawable(start_btn_enable);
            } else {
                btn_start.setEnabled(false);
                btn_start.setImageDrawable(start_btn_disable);
            }
        }else if (v.getId() == R.id.chk_background_color) {
            if (checked
                    &&chk_headgear.isChecked()
                    && chk_colorcontact.isChecked()
                    && chk_background.isChecked()) {
                btn_start.setEnabled(true);
                btn_start.setImageDrawable(start_btn_enable);
            } else {
                btn_start.setEnabled(false);
                btn_start.setImageDrawable(start_btn_disable);
            }
        }

    }

    /**
     * The toolbar up arrow finishes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId()==android.R.id.home ){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
