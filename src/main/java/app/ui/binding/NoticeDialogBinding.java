/*
 * Gives typed access to the notice dialog layout, whose root is a LinearLayout. bind finds the
 * cancel, close and confirm controls, the content and title text and an image view by id. inflate
 * always ends in bind, so a dialog built through it has all six views or fails with an exception
 * naming the first missing id.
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

import com.garnorio.views.icon.RatioColorFilterImageView;

/**
 * NoticeDialogBinding - 布局Binding类
 */
public final class NoticeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Looked up with the concrete RatioColorFilterImageView type, so the view under dlg_notice_close
   * must be of that class.
   */
  @NonNull
  public final RatioColorFilterImageView closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView titleText;

  private NoticeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull RatioColorFilterImageView closeButton, @NonNull TextView contentText,
      @NonNull ImageView imageView, @NonNull TextView sureButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.imageView = imageView;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the dialog root, not the
    // parent, goes to bind, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The six ids are searched in order and id always holds the current one. For example, with
    // cancel and close found but dlg_notice_content missing, the break leaves id at that entry,
    // and the image, confirm and title lookups never run.
    missingId: {
      id = R.id.dlg_notice_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dlg_notice_close;
      RatioColorFilterImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dlg_notice_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dlg_notice_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dlg_notice_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.dlg_notice_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every reference was checked above, so the @NonNull fields hold. A non-LinearLayout root
      // fails here with ClassCastException.
      return new NoticeDialogBinding((LinearLayout) rootView, cancelButton, closeButton,
          contentText, imageView, sureButton, titleText);
    }
    // The numeric id becomes its package:type/entry name, and throwing ensures no partly bound
    // dialog is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
