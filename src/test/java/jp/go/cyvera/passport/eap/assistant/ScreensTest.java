/*
 * Walks nine screens, each paired with the string resource its toolbar must show as a title. Each
 * screen is built through the full lifecycle, its tool_bar title is compared, and then the Up item
 * is fed to onOptionsItemSelected. The activity must then be finishing.
 */
package jp.go.cyvera.passport.eap.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void eachScreenShowsItsTitleAndUpClosesIt() {
        // Each row is {Activity class, title resource id}. The rows are independent, so their
        // order does not matter, and a new screen only needs a row here.
        Object[][] screens = {
                {Activity_04m.class, R.string.scr_title_04m},
                {Activity_05m.class, R.string.scr_title_05m},
                {Activity_22m.class, R.string.scr_title_22m},
                {Activity_07m.class, R.string.scr_title_07m},
                {Activity_08m.class, R.string.scr_title_08m},
                {Activity_09m.class, R.string.scr_title_09m},
                {Activity_10m.class, R.string.scr_title_10m},
                {Activity_20m.class, R.string.scr_title_20m},
                {Activity_25m.class, R.string.scr_title_25m},
        };
        for (Object[] screen : screens) {
            // The array holds Object, so both the class and the resource id need casts.
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) screen[0]).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.tool_bar);
            assertEquals(activity.getString((Integer) screen[1]), toolbar.getTitle().toString());
            // android.R.id.home is the id the toolbar's Up arrow reports. Calling
            // onOptionsItemSelected directly needs no inflated menu.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // isFinishing turns true once finish() has been called, which is what Up must do on
            // every screen listed.
            assertTrue(activity.isFinishing());
        }
    }
}
