/*
 * Finds every class ending in Binding in FrameBinding's directory and calls its static
 * inflate(LayoutInflater, ViewGroup, boolean) through an inflater themed with AppTheme. Failures
 * are collected rather than stopping the loop. The test then requires that enough bindings were
 * found and that none failed.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.torvolix.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /** Every binding class inflates its layout with the app's theme and finds all its views. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Listing the directory works only while the compiled classes sit on disk as separate
        // files.
        String[] files = new File(FrameBinding.class.getResource("FrameBinding.class").toURI()).getParentFile().list();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String file : files) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            count++;
            // Cutting the six characters of ".class" gives the class name, e.g.
            // "FrameBinding.class" becomes "FrameBinding".
            Class<?> type = Class.forName("app.ui.binding." + file.substring(0, file.length() - 6));
            try {
                type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Only exceptions thrown inside inflate are gathered, with their causes, so every
                // broken layout is listed. A class without that inflate method throws out of the
                // loop at once.
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The lower bound keeps an empty or wrong listing from passing with no failures.
        assertTrue("found " + count, count >= 38);
        assertEquals(new ArrayList<String>(), failed);
    }
}
