/*
 * Drives the Activity_07m entry form under Robolectric. The form has a passport number, plus a
 * birth date and an expiry date, each entered as year text, month spinner and day text. Pressing
 * IC read validates the entries, stores them in the static AppDataClass fields and starts
 * Activity_05m, or else shows a toast and opens nothing. Stored dates prefill the fields when the
 * screen is created. The IC read button is enabled only while every text field is filled, and the
 * take-picture and help controls open Activity_04m and Activity_22m. Because the shared static
 * fields outlive each screen, every test begins by clearing them.
 */
package jp.go.cyvera.passport.eap.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import jp.go.cyvera.passport.eap.assistant.common.AppDataClass;

@RunWith(RobolectricTestRunner.class)
public class Activity07mTest {
    private Activity_07m activity;

    @Before
    public void setUp() {
        // These statics survive between tests in the same JVM, and onCreate reads them to prefill
        // the form, so they are cleared before the screen is built.
        AppDataClass.passportNumber = "";
        AppDataClass.birthday = "";
        AppDataClass.expirydate = "";
        activity = Robolectric.buildActivity(Activity_07m.class).setup().get();
    }

    /**
     * A month is a spinner index, one less than the month: index 3 is April.
     */
    private void enter(String passno, String birthYear, int birthMonth, String birthDay,
                       String expiryYear, int expiryMonth, String expiryDay) {
        text(R.id.passno).setText(passno);
        text(R.id.birth_year).setText(birthYear);
        ((Spinner) activity.findViewById(R.id.birth_month)).setSelection(birthMonth);
        text(R.id.birth_day).setText(birthDay);
        text(R.id.expiry_year).setText(expiryYear);
        ((Spinner) activity.findViewById(R.id.expiry_month)).setSelection(expiryMonth);
        text(R.id.expiry_day).setText(expiryDay);
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    private Class<?> nextScreen() throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when no screen was started; otherwise it returns the class of the started
        // screen.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void validEntryIsStoredAndOpensIcReading() throws Exception {
        // The lowercase "ab" is stored uppercased; the dates are stored as two-digit year, month
        // and day, so 1985, index 3, "12" becomes 850412.
        enter("ab1234567", "1985", 3, "12", "2031", 4, "05");
        activity.findViewById(R.id.btn_ic_read).performClick();

        assertEquals("AB1234567", AppDataClass.passportNumber);
        assertEquals("850412", AppDataClass.birthday);
        // The expiry 2031, index 4, "05" becomes 310505.
        assertEquals("310505", AppDataClass.expirydate);
        assertEquals(Activity_05m.class, nextScreen());
    }

    @Test
    public void eachRefusedEntryShowsItsMessageAndOpensNothing() throws Exception {
        String future = String.valueOf(LocalDate.now().getYear() + 1);
        String[][] cases = {
                {"A12345678", "1985", "12", "2031", "05", "パスポート番号はアルファベット2桁＋数字7桁で入力してください。"},
                {"AB1234567", "1985", "5", "2031", "05", "生年月日はYYYY/MM/DDで入力してください。"},
                {"AB1234567", "1985", "12", "2031", "5", "有効期間満了日はYYYY/MM/DDで入力してください。"},
                {"AB1234567", future, "12", "2031", "05", "生年月日に未来日が入力されています。"},
                {"AB1234567", "1985", "12", "2023", "30", "有効期間満了日に存在しない日付が入力されています。"},
        };
        for (String[] c : cases) {
            enter(c[0], c[1], 0, c[2], c[3], 1, c[4]);
            activity.findViewById(R.id.btn_ic_read).performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen());
            // A refusal stores nothing: the passport number is still the empty string set in
            // setUp.
            assertEquals("", AppDataClass.passportNumber);
        }
    }

    @Test
    public void storedDatesFillTheFields() {
        // Stored six-digit years are widened differently: a birthday of 310412 shows 1931 while
        // 300101 shows 2030, and an eight-digit value shows its year unchanged.
        String[][] cases = {
                // stored birthday, expiry date; then year, month index, day shown for each
                {"310412", "300101", "1931", "3", "12", "2030", "0", "01"},
                {"300101", "19991231", "2030", "0", "01", "1999", "11", "31"},
                {"19850412", "310512", "1985", "3", "12", "2031", "4", "12"},
        };
        for (String[] c : cases) {
            AppDataClass.birthday = c[0];
            AppDataClass.expirydate = c[1];
            // The screen is rebuilt for each case, because the stored values are read only at
            // creation.
            activity = Robolectric.buildActivity(Activity_07m.class).setup().get();
            assertEquals(c[2], text(R.id.birth_year).getText().toString());
            assertEquals(Integer.parseInt(c[3]), ((Spinner) activity.findViewById(R.id.birth_month)).getSelectedItemPosition());
            assertEquals(c[4], text(R.id.birth_day).getText().toString());
            assertEquals(c[5], text(R.id.expiry_year).getText().toString());
            assertEquals(Integer.parseInt(c[6]), ((Spinner) activity.findViewById(R.id.expiry_month)).getSelectedItemPosition());
            assertEquals(c[7], text(R.id.expiry_day).getText().toString());
        }
    }

    @Test
    public void icReadIsEnabledOnlyWhenEveryFieldHasText() {
        // The spinners are left out because they always hold a selection; only the text fields can
        // be empty.
        int[] fields = {R.id.passno, R.id.birth_year, R.id.birth_day, R.id.expiry_year, R.id.expiry_day};
        assertFalse(activity.findViewById(R.id.btn_ic_read).isEnabled());
        enter("AB1234567", "1985", 3, "12", "2031", 4, "05");
        assertTrue(activity.findViewById(R.id.btn_ic_read).isEnabled());
        // Clearing any single field disables the button and restoring it enables it again, so the
        // state is updated on each text change.
        for (int id : fields) {
            String value = text(id).getText().toString();
            text(id).setText("");
            assertFalse(activity.findViewById(R.id.btn_ic_read).isEnabled());
            text(id).setText(value);
            assertTrue(activity.findViewById(R.id.btn_ic_read).isEnabled());
        }
    }

    @Test
    public void takePictureOpensThePhotoScreen() throws Exception {
        activity.findViewById(R.id.btn_take_pict).performClick();
        assertEquals(Activity_04m.class, nextScreen());
    }

    @Test
    public void helpLinkAsksThenOpensHelp() throws Exception {
        activity.findViewById(R.id.textHelp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the dialog's button queued, so the started screen can be read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_22m.class, nextScreen());
    }
}
