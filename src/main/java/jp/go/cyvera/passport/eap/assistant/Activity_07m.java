/*
 * Collects a passport number, birth date and expiry date, validates them, and stores them in
 * AppDataClass before opening Activity_05m for IC reading. onCreate fills the fields from
 * AppDataClass and widens stored six-digit YYMMDD dates to eight digits. Every text edit re-runs
 * inputCheck, which only toggles the read button's enabled state and image. The format and date
 * checks run on the read button's click, in a fixed order that stops at the first failure with a
 * toast. On success the dates are written back in six-digit form, the same form onCreate reads
 * next time.
 */
package jp.go.cyvera.passport.eap.assistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import java.text.MessageFormat;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;
import jp.go.cyvera.passport.eap.assistant.common.CustomAppCompatActivity;
import jp.go.cyvera.passport.eap.assistant.common.DateUtil;

/**
 * パスポート情報入力画面
 */
public class Activity_07m extends CustomAppCompatActivity implements View.OnClickListener,TextWatcher {
    /**
     * View references shared by onCreate, onClick and inputCheck; they must be assigned before
     * inputCheck first runs, because it reads their text.
     */
    EditText pass_no;
    EditText birth_day;
    Spinner birth_month;
    EditText birth_year;
    EditText expiry_day;
    Spinner expiry_month;
    EditText expiry_year;
    // 半角英数字正規表現
    private final String pass_no_pattern = "^[A-Z]{2}[0-9]{7}$";
    // 日付正規表現
    private final String date_pattern = "^[0-9]{8}$";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_07m);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.scr_title_07m);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageButton btn_ic_read = findViewById(R.id.btn_ic_read);
        // The read button starts with the grey drawable; the inputCheck call at the end of
        // onCreate swaps in the active one once all required fields hold text.
        btn_ic_read.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_ic_read_g, null));
        btn_ic_read.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageButton btn_take_pict = findViewById(R.id.btn_take_pict);
        btn_take_pict.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_back_pass_photo, null));
        btn_take_pict.setScaleType(ImageView.ScaleType.FIT_CENTER);

        findViewById(R.id.btn_take_pict).setOnClickListener(this);
        findViewById(R.id.btn_ic_read).setOnClickListener(this);

        pass_no = findViewById(R.id.passno);
        birth_day = findViewById(R.id.birth_day);
        birth_month = findViewById(R.id.birth_month);
        birth_year = findViewById(R.id.birth_year);
        expiry_day = findViewById(R.id.expiry_day);
        expiry_month = findViewById(R.id.expiry_month);
        expiry_year = findViewById(R.id.expiry_year);

        // Listeners are attached before the setText calls below, so each prefill fires
        // onTextChanged and inputCheck; this works only because all seven fields are already
        // looked up above.
        pass_no.addTextChangedListener(this);
        birth_day.addTextChangedListener(this);
        birth_year.addTextChangedListener(this);
        expiry_day.addTextChangedListener(this);
        expiry_year.addTextChangedListener(this);

        pass_no.setText(AppDataClass.passportNumber);
        String birthday = AppDataClass.birthday;
        // An empty stored birthday leaves the fields blank. Six digits are read as YYMMDD with a
        // century pivot: a year part above 30 gets "19", otherwise "20", so "850312" becomes
        // "19850312" and "300101" becomes "20300101". Any other length is used as is, and the
        // substrings below then need at least eight characters.
        if (birthday.length() > 0) {
            if(birthday.length() == 6){
                if(Integer.parseInt(birthday.substring(0, 2)) > 30) {
                    birthday = "19" + AppDataClass.birthday;
                }else{
                    birthday = "20" + AppDataClass.birthday;
                }
            }
            birth_year.setText(birthday.substring(0, 4));
            // The month digits become a spinner position through getMonthSelection, e.g. "03"
            // selects index 2.
            birth_month.setSelection(getMonthSelection(birthday.substring(4, 6)));
            birth_day.setText(birthday.substring(6, 8));
        }
        String expirydate = AppDataClass.expirydate;
        // Six-digit expiry dates always get the "20" century, so "310515" becomes "20310515".
        if (expirydate.length() > 0) {
            if(expirydate.length() == 6){
                expirydate = "20" + AppDataClass.expirydate;
            }
            expiry_year.setText(expirydate.substring(0, 4));
            expiry_month.setSelection(getMonthSelection(expirydate.substring(4, 6)));
            expiry_day.setText(expirydate.substring(6, 8));
        }

        // ボタン活性化処理
        inputCheck();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // 実装しない
    }

    /**
     * Runs on every character change in the five text fields; the month spinners are not watched,
     * since inputCheck does not read them.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // ボタン活性化処理
        inputCheck();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 実装しない
    }

    /**
     * The photo button opens Activity_04m without any checks, while the read button validates the
     * whole form before moving on.
     */
    public void onClick(View v) {
        if (v != null) {
            // パスポートの顔写真を撮影ボタン
            if (v.getId() == R.id.btn_take_pict) {
                Intent intent = new Intent(getApplication(), Activity_04m.class);
                startActivity(intent);
            }
            // IC読み取りボタン押下
            else if (v.getId() == R.id.btn_ic_read) {
                pass_no = findViewById(R.id.passno);
                birth_day = findViewById(R.id.birth_day);
                birth_month = findViewById(R.id.birth_month);
                birth_year = findViewById(R.id.birth_year);
                expiry_day = findViewById(R.id.expiry_day);
                expiry_month = findViewById(R.id.expiry_month);
                expiry_year = findViewById(R.id.expiry_year);

                // 入力値取得
                String passno = pass_no.getText().toString().toUpperCase();
                // Dates are built as YYYY + MM + DD from the raw text, e.g. "1985" + "MAR" → "03"
                // + "12" gives "19850312". A one-digit day such as "5" yields seven digits and
                // fails date_pattern. An unknown month text also fails, because getMonthNum
                // returns an empty string for it.
                String birth_date = birth_year.getText().toString()
                        + getMonthNum(birth_month.getSelectedItem().toString())
                        + birth_day.getText().toString();
                String expiry_date = expiry_year.getText().toString()
                        + getMonthNum(expiry_month.getSelectedItem().toString())
                        + expiry_day.getText().toString();
                // 入力値チェック
                //パスポート番号チェック
                if (!passno.matches(pass_no_pattern)) {
                    // Each failure fills the MAPO0004E template with the field name and the
                    // expected form, shows one toast and returns, so later checks run only after
                    // earlier ones pass. The number is upper-cased first, so "tk1234567" passes as
                    // "TK1234567".
                    String msg = MessageFormat.format(getResources().getString(R.string.MAPO0004E),"パスポート番号", "アルファベット2桁＋数字7桁");
                    // エラーメッセージ表示
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                //生年月日チェック
                if (!birth_date.matches(date_pattern)) {
                    String msg = MessageFormat.format(getResources().getString(R.string.MAPO0004E),"生年月日","YYYY/MM/DD");
                    // エラーメッセージ表示
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                //有効期間満了日チェック
                if (!expiry_date.matches(date_pattern)) {
                    String msg = MessageFormat.format(getResources().getString(R.string.MAPO0004E),"有効期間満了日","YYYY/MM/DD");
                    // エラーメッセージ表示
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                //生年月日存在・未来日チェック
                if (!DateUtil.isDate(birth_date) || !DateUtil.checkDateBirth(birth_date)) {
                    // The reason label is chosen by calling isDate again: if the date exists, the
                    // failure came from checkDateBirth and the first label is used, otherwise the
                    // second. For example, "19990231" fails isDate and gets the second label.
                    String msg = MessageFormat.format(getResources().getString(R.string.MAPO0006E),"生年月日",DateUtil.isDate(birth_date) ? "未来日" : "存在しない日付");
                    // エラーメッセージ表示
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                //有効期間満了日存在チェック
                if (!DateUtil.isDate(expiry_date)) {
                    // The expiry date is checked here only for existence.
                    String msg = MessageFormat.format(getResources().getString(R.string.MAPO0006E),"有効期間満了日","存在しない日付");
                    // エラーメッセージ表示
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                // Dates are saved without their first two digits, e.g. "19850312" → "850312",
                // which matches the six-digit form onCreate widens again. The century is then
                // rebuilt by onCreate's rules rather than kept.
                AppDataClass.passportNumber = passno;
                AppDataClass.birthday = birth_date.substring(2);
                AppDataClass.expirydate = expiry_date.substring(2);
                Intent intent = new Intent(getApplication(), Activity_05m.class);
                startActivity(intent);
            }
        }
    }

    //ヘルプリンク
    public void onClickLink(View v) {
        // Shows the MAPO0009W text in a dialog whose only button opens Activity_22m.
        String msg = getResources().getString(R.string.MAPO0009W);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplication(), Activity_22m.class);
                        startActivity(intent);
                    }
                });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the item is still passed to the superclass
        // afterwards.
        if( item.getItemId()==android.R.id.home ){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 入力チェック
     */
    private void inputCheck() {
        // Only presence is checked here, not format: the button is enabled when all five text
        // fields are non-empty. Both branches also swap the drawable between active and grey, so
        // the look follows the state.
        ImageButton btn_ic_read = findViewById(R.id.btn_ic_read);
        // 必須チェック
        if (pass_no.getText().length() > 0
                && birth_day.getText().length() > 0
                && birth_year.getText().length() > 0
                && expiry_day.getText().length() > 0
                && expiry_year.getText().length() > 0) {
            btn_ic_read.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_ic_read, null));
            btn_ic_read.setScaleType(ImageView.ScaleType.FIT_CENTER);
            btn_ic_read.setEnabled(true);
        } else {
            btn_ic_read.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_pr_ic_read_g, null));
            btn_ic_read.setScaleType(ImageView.ScaleType.FIT_CENTER);
            btn_ic_read.setEnabled(false);
        }
    }

    /**
     * Maps a two-digit month to a spinner index, "01" → 0 through "12" → 11; anything else falls
     * back to 0. Since getMonthNum reads the selected item's text back, the two maps only agree if
     * the spinner lists JAN to DEC in calendar order.
     */
    private int getMonthSelection(String month) {
        switch (month) {
            case "01":
                return 0;
            case "02":
                return 1;
            case "03":
                return 2;
            case "04":
                return 3;
            case "05":
                return 4;
            case "06":
                return 5;
            case "07":
                return 6;
            case "08":
                return 7;
            case "09":
                return 8;
            case "10":
                return 9;
            case "11":
                return 10;
            case "12":
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Turns the spinner's three-letter month text into two digits, "JAN" → "01"; unmatched text
     * gives an empty string, which leaves the built date too short for date_pattern.
     */
    private String getMonthNum(String month) {
        switch (month) {
            case "JAN":
                return "01";
            case "FEB":
                return "02";
            case "MAR":
                return "03";
            case "APR":
                return "04";
            case "MAY":
                return "05";
            case "JUN":
                return "06";
            case "JUL":
                return "07";
            case "AUG":
                return "08";
            case "SEP":
                return "09";
            case "OCT":
                return "10";
            case "NOV":
                return "11";
            case "DEC":
                return "12";
            default:
                return "";
        }
    }

}
