/*
 * Gives typed access to the views of the layout_language_transform layout, whose root is a
 * LanguageTransformLayout. inflate builds the tree and passes its root to bind. bind looks up five
 * children by ID, stops at the first one missing and throws with its name, and casts the root for
 * the rest. The root is stored twice, as the private rootView that getRoot returns and as the
 * public languageTransformView, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.LanguageTransformLayout;

public final class LanguageTransformBinding implements ViewBinding {
    @NonNull
    private final LanguageTransformLayout rootView;

    @NonNull
    public final LinearLayout layoutLanguageOne;

    /**
     * Not found by a child lookup: bind fills it with the root itself, so it is identical to
     * getRoot().
     */
    @NonNull
    public final LanguageTransformLayout languageTransformView;

    @NonNull
    public final ImageView ivLeftView;

    @NonNull
    public final ImageView ivTransform;

    @NonNull
    public final TextView tvLanguageOne;

    @NonNull
    public final TextView tvLanguageTwo;

    /**
     * Parameter order differs from field declaration order. The only caller is bind, whose
     * argument list must follow this order, and the two ImageView or the two TextView parameters
     * could be swapped without a compile error.
     */
    private LanguageTransformBinding(@NonNull LanguageTransformLayout rootView, @NonNull ImageView ivLeftView,
                                     @NonNull ImageView ivTransform, @NonNull LinearLayout layoutLanguageOne,
                                     @NonNull LanguageTransformLayout languageTransformView,
                                     @NonNull TextView tvLanguageOne, @NonNull TextView tvLanguageTwo) {
        this.rootView = rootView;
        this.ivLeftView = ivLeftView;
        this.ivTransform = ivTransform;
        this.layoutLanguageOne = layoutLanguageOne;
        this.languageTransformView = languageTransformView;
        this.tvLanguageOne = tvLanguageOne;
        this.tvLanguageTwo = tvLanguageTwo;
    }

    @Override
    @NonNull
    public LanguageTransformLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageTransformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageTransformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflated detached; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_language_transform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageTransformBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the exception can name the missing one.
        int id;
        missingId:
        {
            id = R.id.iv_left_view;
            ImageView ivLeftView = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftView == null) {
                break missingId;
            }

            id = R.id.iv_transform;
            ImageView ivTransform = ViewBindings.findChildViewById(rootView, id);
            if (ivTransform == null) {
                break missingId;
            }

            id = R.id.layout_language_one;
            LinearLayout layoutLanguageOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguageOne == null) {
                break missingId;
            }

            // The root cast sits between lookups; if rootView is not a LanguageTransformLayout,
            // this throws ClassCastException before tv_language_one is checked.
            LanguageTransformLayout languageTransformView = (LanguageTransformLayout) rootView;

            id = R.id.tv_language_one;
            TextView tvLanguageOne = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageOne == null) {
                break missingId;
            }

            id = R.id.tv_language_two;
            TextView tvLanguageTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageTwo == null) {
                break missingId;
            }

            return new LanguageTransformBinding((LanguageTransformLayout) rootView, ivLeftView, ivTransform,
                    layoutLanguageOne, languageTransformView, tvLanguageOne, tvLanguageTwo);
        }
        // The message ends in the missing resource name, for example id/tv_language_two when only
        // that view is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
