/*
 * A TextView that always reports itself focused, so the marquee scrolling TextView runs only for
 * focused or selected views starts without the view holding real focus.
 */
package cn.torvolix.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 重写TextView作水平走马灯使用
 * 不重写无效
 */
public class HorizontalMarqueeTextView extends AppCompatTextView {

    public HorizontalMarqueeTextView(Context context) {
        super(context);
    }

    public HorizontalMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        // Answers true for every instance, even while another view holds input focus.
        return true;
    }
}
