/*
 * Checks that the Activity_08m start button is enabled only while all four checkboxes are ticked,
 * and that clicking it starts Activity_09m.
 */
package jp.go.cyvera.passport.eap.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity08mTest {
    /**
     * The four boxes that gate the start button.
     */
    private static final int[] BOXES = {R.id.chk_headgear, R.id.chk_colorcontact, R.id.chk_background, R.id.chk_background_color};
    private Activity_08m activity;
    private View start;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity_08m.class).setup().get();
        start = activity.findViewById(R.id.btn_start);
    }

    /**
     * A box is clicked only when its state differs, so calling this twice with the same value
     * changes nothing.
     */
    private void setChecked(int id, boolean checked) {
        CheckBox box = activity.findViewById(id);
        if (box.isChecked() != checked) {
            box.performClick();
        }
    }

    @Test
    public void startIsEnabledOnlyWhileAllFourBoxesAreTicked() {
        // Each box takes a turn as the one left unticked while the other three are ticked, so no
        // single box can be missing from the check.
        for (int last : BOXES) {
            setChecked(last, false);
            for (int id : BOXES) {
                if (id != last) {
                    setChecked(id, true);
                }
            }
            assertFalse(start.isEnabled());
            setChecked(last, true);
            assertTrue(start.isEnabled());
            setChecked(last, false);
            assertFalse(start.isEnabled());
        }
    }

    @Test
    public void startOpensTheFacePhotoScreen() {
        start.performClick();
        assertEquals(Activity_09m.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
