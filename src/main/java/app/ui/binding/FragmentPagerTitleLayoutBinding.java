/*
 * Binds the fragment_pager_title_layout layout, which has a LinearLayout root and one required
 * LinearLayout header child. inflate creates the tree and passes it to bind. bind finds the header
 * by id and throws if it is absent, so a returned binding always holds both views.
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

public final class FragmentPagerTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentPagerTitleLayoutHeader;

  private FragmentPagerTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentPagerTitleLayoutHeader) {
    this.rootView = rootView;
    this.fragmentPagerTitleLayoutHeader = fragmentPagerTitleLayoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater never attaches; the next branch does
    // that with addView.
    View root = inflater.inflate(R.layout.fragment_pager_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_pager_title_layout_header;
      // The header is searched for only beneath rootView. A view with this id that is not a
      // LinearLayout ends in ClassCastException rather than the missing-view message.
      LinearLayout fragmentPagerTitleLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPagerTitleLayoutHeader == null) {
        break missingId;
      }

      return new FragmentPagerTitleLayoutBinding((LinearLayout) rootView,
          fragmentPagerTitleLayoutHeader);
    }
    // This method looks up only one id, so id still holds R.id.fragment_pager_title_layout_header
    // here and the message always names the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
