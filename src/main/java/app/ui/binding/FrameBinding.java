/*
 * Wraps the layout_frame layout, whose root FrameLayout is also the only view it references.
 * inflate builds the layout and hands it to bind, which does no child lookups and so cannot fail
 * because of a missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

import java.util.Objects;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as rootView; bind casts the root once for each field.
     */
    @NonNull
    public final FrameLayout layoutFrame;

    private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutFrame) {
        this.rootView = rootView;
        this.layoutFrame = layoutFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // Fails fast with the message rootView before the casts below; a root that is not a
        // FrameLayout throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout layoutFrame = (FrameLayout) rootView;

        return new FrameBinding((FrameLayout) rootView, layoutFrame);
    }
}
