package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.torvolix.R;

@RunWith(RobolectricTestRunner.class)
public class FrameBindingTest {
    @Test
    public void inflatesTheLinkedLayout() {
        FrameBinding binding = FrameBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.layout_frame, binding.getRoot().getId());
        assertEquals(binding.getRoot(), binding.layoutFrame);
    }
}
