/*
 * Checks that the phone field groups typed digits as 3, 4 and 4, returns the bare digits, and
 * marks itself selected when the number does not start with 1.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneEditTextTest {
    @Test
    public void groupsDigitsAndMarksNumbersNotStartingWithOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneEditText edit = new PhoneEditText(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(edit);

        edit.setText("13812345678");
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals("13812345678", edit.getPhone());
        assertFalse(edit.isSelected());

        // Seven digits give two groups, 3 then 4; the leading 2 turns the selected state on.
        edit.setText("2381234");
        assertEquals("238 1234", edit.getText().toString());
        assertTrue(edit.isSelected());
    }
}
