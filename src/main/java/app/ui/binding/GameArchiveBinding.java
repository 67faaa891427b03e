/*
 * Gives typed access to the game-archive fragment layout, whose root is a ScrollView. bind finds
 * two text views, the content LinearLayout and a version text view by id, and keeps them as final
 * fields. A missing id makes bind throw instead of returning a binding with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

/**
 * GameArchiveBinding - 布局Binding类
 */
public final class GameArchiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView channelText;

  /**
   * Although its id is named as a button, bind looks it up and stores it as a TextView, so any
   * view class used there must extend TextView.
   */
  @NonNull
  public final TextView layoutBtnText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView versionText;

  private GameArchiveBinding(@NonNull ScrollView rootView, @NonNull TextView channelText,
      @NonNull TextView layoutBtnText, @NonNull LinearLayout contentLayout,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.channelText = channelText;
    this.layoutBtnText = layoutBtnText;
    this.contentLayout = contentLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ScrollView itself, not the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_game_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameArchiveBinding bind(@NonNull View rootView) {
    int id;
    // The four ids are checked in declaration order and id keeps the one being searched. If the
    // channel and button views exist but the content layout does not, the break leaves id at
    // fragment_game_archive_layout_content, and that name is reported.
    missingId: {
      id = R.id.fragment_game_archive_channel;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.fragment_game_archive_layout_btn;
      TextView layoutBtnText = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnText == null) {
        break missingId;
      }

      id = R.id.fragment_game_archive_layout_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_game_archive_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast fails with ClassCastException for a
      // non-ScrollView root.
      return new GameArchiveBinding((ScrollView) rootView, channelText, layoutBtnText,
          contentLayout, versionText);
    }
    // Turns the id into its resource name so the exception text identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
