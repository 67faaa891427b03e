/*
 * Gives typed access to the four action views of the layout_text_translation_action layout, three
 * ImageViews and one TextView, under a TextTranslationActionLayout root. inflate builds the tree
 * and passes the root to bind. bind looks up each child by ID in a fixed order and throws on the
 * first that is missing, so a returned binding always has all four views. getRoot returns the root
 * narrowed to its own type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.TextTranslationActionLayout;

public final class TextTranslationActionBinding implements ViewBinding {
    @NonNull
    private final TextTranslationActionLayout rootView;

    @NonNull
    public final ImageView ivTextToCopy;

    @NonNull
    public final ImageView ivTextToImageTranslate;

    @NonNull
    public final ImageView ivTextToRead;

    @NonNull
    public final TextView tvTextToTranslate;

    /**
     * Stores the references bind found; the three ImageView parameters share a type, so their
     * order must match the call in bind exactly.
     */
    private TextTranslationActionBinding(@NonNull TextTranslationActionLayout rootView,
                                         @NonNull ImageView ivTextToCopy,
                                         @NonNull ImageView ivTextToImageTranslate,
                                         @NonNull ImageView ivTextToRead,
                                         @NonNull TextView tvTextToTranslate) {
        this.rootView = rootView;
        this.ivTextToCopy = ivTextToCopy;
        this.ivTextToImageTranslate = ivTextToImageTranslate;
        this.ivTextToRead = ivTextToRead;
        this.tvTextToTranslate = tvTextToTranslate;
    }

    @Override
    @NonNull
    public TextTranslationActionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextTranslationActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextTranslationActionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, if given, only decides the layout params, and attaching
        // requires it to be non-null.
        View root = inflater.inflate(R.layout.layout_text_translation_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextTranslationActionBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor call and lands on the throw, with id still
        // set to the lookup that failed.
        missingId:
        {
            id = R.id.iv_text_to_copy;
            ImageView ivTextToCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivTextToCopy == null) {
                break missingId;
            }

            id = R.id.iv_text_to_image_translate;
            ImageView ivTextToImageTranslate = ViewBindings.findChildViewById(rootView, id);
            if (ivTextToImageTranslate == null) {
                break missingId;
            }

            id = R.id.iv_text_to_read;
            ImageView ivTextToRead = ViewBindings.findChildViewById(rootView, id);
            if (ivTextToRead == null) {
                break missingId;
            }

            id = R.id.tv_text_to_translate;
            TextView tvTextToTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTextToTranslate == null) {
                break missingId;
            }

            // Requires the root to be a TextTranslationActionLayout; otherwise this cast throws.
            return new TextTranslationActionBinding((TextTranslationActionLayout) rootView, ivTextToCopy,
                    ivTextToImageTranslate, ivTextToRead, tvTextToTranslate);
        }
        // If, say, iv_text_to_read is absent, the two lookups before it succeed and the message
        // ends in id/iv_text_to_read.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
