/*
 * Shows an ArcProgressDrawable as its image and ties the drawable's running state to the view. The
 * drawable runs only while the view is attached and its own visibility flag is VISIBLE. It stops
 * on detach or on any other visibility.
 */
package cn.torvolix.widget.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.torvolix.drawable.ArcProgressDrawable;

public class LoadingView extends AppCompatImageView {

    private ArcProgressDrawable drawable;

    public LoadingView(Context context) {
        super(context);

        initDrawable();
    }

    /**
     * Both constructors call this, so drawable is set before any attach or setVisibility callback
     * uses it.
     */
    private void initDrawable() {
        drawable = new ArcProgressDrawable();
        this.setImageDrawable(drawable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawable.setRunning(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawable.setRunning(getVisibility() == View.VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        drawable.setRunning(visibility == View.VISIBLE);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initDrawable();
    }
}
