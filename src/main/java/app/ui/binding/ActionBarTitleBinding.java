/*
 * Gives typed access to the action-bar title layout. Both inflate overloads build
 * R.layout.actionbar_title_layout and hand its root to bind. bind looks up the left icon, the menu
 * container and the title text by id and stores them in final fields beside the TitleBarLayout
 * root. If any of the three ids is missing, the error comes at creation rather than on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.text.HorizontalMarqueeTextView;
import cn.torvolix.widget.toolbar.ActionBarLeftView;
import cn.torvolix.widget.toolbar.TitleBarLayout;

/**
 * ActionBarTitleBinding - 布局Binding类
 */
public final class ActionBarTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to TitleBarLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final TitleBarLayout rootView;

  @NonNull
  public final ActionBarLeftView leftIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final HorizontalMarqueeTextView titleText;

  private ActionBarTitleBinding(@NonNull TitleBarLayout rootView,
      @NonNull ActionBarLeftView leftIcon, @NonNull LinearLayout menuLayout,
      @NonNull HorizontalMarqueeTextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.menuLayout = menuLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TitleBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false, so inflate returns the layout's own root, which bind needs, instead of the parent. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.actionbar_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id on the first view not
    // found. For example, if the left icon resolves but the menu does not, id still holds
    // R.id.actionbar_title_layout_menu, and the message names that entry.
    missingId: {
      id = R.id.actionbar_title_layout_left_icon;
      ActionBarLeftView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_title_layout_menu;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.actionbar_title_layout_title;
      HorizontalMarqueeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActionBarTitleBinding((TitleBarLayout) rootView, leftIcon, menuLayout, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Throwing here means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
