/*
 * Gives typed access to the layout_user_item layout: two ImageViews and two TextViews inside a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds each child
 * by ID and throws on the first missing one, so a returned binding never holds a null view.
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

public final class UserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemIcon;

    @NonNull
    public final ImageView ivItemNext;

    @NonNull
    public final TextView tvItemDesc;

    @NonNull
    public final TextView tvItemTitle;

    /**
     * Only bind calls this, after every lookup has succeeded; two pairs of parameters share a
     * type, so the argument order in bind must stay in step with this list.
     */
    private UserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemIcon,
                            @NonNull ImageView ivItemNext, @NonNull TextView tvItemDesc,
                            @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.ivItemNext = ivItemNext;
        this.tvItemDesc = tvItemDesc;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here; the addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_item_icon;
            ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon == null) {
                break missingId;
            }

            id = R.id.iv_item_next;
            ImageView ivItemNext = ViewBindings.findChildViewById(rootView, id);
            if (ivItemNext == null) {
                break missingId;
            }

            id = R.id.tv_item_desc;
            TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDesc == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UserItemBinding((LinearLayout) rootView, ivItemIcon, ivItemNext, tvItemDesc,
                    tvItemTitle);
        }
        // Lookups run icon, next, desc, title, so if both TextViews are missing, only tv_item_desc
        // is named.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
