/*
 * Gives typed access to the two child views of the layout_item_fragment_game_archive layout, an
 * ImageView and a TextView under a LinearLayout root. inflate builds the layout, attaches it to a
 * parent if asked, and passes the root to bind. bind looks up both children by ID and throws if
 * either is missing, so an instance never holds a null view.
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

public final class GameArchiveItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fragmentGameArchiveLayoutItemDel;

    @NonNull
    public final TextView fragmentGameArchiveLayoutItemLink;

    private GameArchiveItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView fragmentGameArchiveLayoutItemDel,
                                   @NonNull TextView fragmentGameArchiveLayoutItemLink) {
        this.rootView = rootView;
        this.fragmentGameArchiveLayoutItemDel = fragmentGameArchiveLayoutItemDel;
        this.fragmentGameArchiveLayoutItemLink = fragmentGameArchiveLayoutItemLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameArchiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached even when a parent is given, because the parent only shapes the layout
        // params. Attaching, if asked for, happens in the next step, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.layout_item_fragment_game_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameArchiveItemBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the exception after the block names the first
        // missing child.
        int id;
        missingId:
        {
            id = R.id.fragment_game_archive_layout_item_del;
            ImageView fragmentGameArchiveLayoutItemDel = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameArchiveLayoutItemDel == null) {
                break missingId;
            }

            id = R.id.fragment_game_archive_layout_item_link;
            TextView fragmentGameArchiveLayoutItemLink = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameArchiveLayoutItemLink == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new GameArchiveItemBinding((LinearLayout) rootView, fragmentGameArchiveLayoutItemDel,
                    fragmentGameArchiveLayoutItemLink);
        }
        // Reached only through a break; the message carries the resource name of the missing ID,
        // such as one ending in id/fragment_game_archive_layout_item_link.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
