/*
 * A LinearLayout that always takes exactly the width its parent offers. It forwards each size
 * change to at most one listener, which is set through setFooterLayoutListener.
 */
package cn.torvolix.widget.recycler.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FooterLayout extends LinearLayout {

    public static interface SizeChangedListener {
        public void onLayoutSizeChanged(int left, int top, int right, int bottom);
    }

    private SizeChangedListener listener;

    public FooterLayout(Context context) {
        super(context);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the offered size but forces EXACTLY, so even under an AT_MOST or UNSPECIFIED
        // parent the footer is exactly as wide as that size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int left, int top, int right, int bottom) {
        if (listener != null) {
            // Values arrive in the order View.onSizeChanged passes them, whatever the parameter
            // names say: new width, new height, old width, old height.
            listener.onLayoutSizeChanged(left, top, right, bottom);
        }
    }

	public void setFooterLayoutListener(SizeChangedListener listener) {
		this.listener = listener;
	}
}
