/*
 * Gives typed access to the camera-translation screen layout. inflate builds
 * fragment_camera_translation and bind resolves thirteen ids under its root in a fixed order,
 * stopping at the first one that is absent. Twelve of the results are kept as views. The title bar
 * view is wrapped in its own nested binding, so its children are reached through that object
 * rather than through fields here. The binding holds only references and adds no behaviour to the
 * views it exposes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jaldenex.ocr.floating.widget.FloatingTranslateContentView;
import cn.torvolix.R;

/**
 * CameraTranslationBinding - 布局Binding类
 */
public final class CameraTranslationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper kept with the other views. Like them, bind requires it to be present
   * even though a barrier draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final ImageView showTransImage;

  @NonNull
  public final ImageView takePictureImage;

  @NonNull
  public final ImageView toAlbumImage;

  @NonNull
  public final LinearLayout hasPictureLayout;

  @NonNull
  public final ConstraintLayout toTakePhotoLayout;

  @NonNull
  public final TextureView textureView;

  /**
   * A binding object, not a view. It is built from the view found under R.id.title_bar, and its
   * own getRoot returns that view.
   */
  @NonNull
  public final ActionbarCameraTransformBinding titleBar;

  @NonNull
  public final FloatingTranslateContentView translateContent;

  @NonNull
  public final TextView rotatePicText;

  @NonNull
  public final TextView savePicText;

  @NonNull
  public final TextView syncTranslateText;

  private CameraTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView showImage, @NonNull ImageView showTransImage,
      @NonNull ImageView takePictureImage, @NonNull ImageView toAlbumImage,
      @NonNull LinearLayout hasPictureLayout, @NonNull ConstraintLayout toTakePhotoLayout,
      @NonNull TextureView textureView, @NonNull ActionbarCameraTransformBinding titleBar,
      @NonNull FloatingTranslateContentView translateContent, @NonNull TextView rotatePicText,
      @NonNull TextView savePicText, @NonNull TextView syncTranslateText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.showImage = showImage;
    this.showTransImage = showTransImage;
    this.takePictureImage = takePictureImage;
    this.toAlbumImage = toAlbumImage;
    this.hasPictureLayout = hasPictureLayout;
    this.toTakePhotoLayout = toTakePhotoLayout;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.translateContent = translateContent;
    this.rotatePicText = rotatePicText;
    this.savePicText = savePicText;
    this.syncTranslateText = syncTranslateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller adds the root to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // is what bind expects. Attaching happens below, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTranslationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break leaves it on the view that failed. For
    // example, if the barrier and both show images resolve but R.id.iv_take_picture does not, the
    // exception names iv_take_picture and no later id is searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.iv_show_trans_image;
      ImageView showTransImage = ViewBindings.findChildViewById(rootView, id);
      if (showTransImage == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView takePictureImage = ViewBindings.findChildViewById(rootView, id);
      if (takePictureImage == null) {
        break missingId;
      }

      id = R.id.iv_to_album;
      ImageView toAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (toAlbumImage == null) {
        break missingId;
      }

      id = R.id.layout_has_picture;
      LinearLayout hasPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasPictureLayout == null) {
        break missingId;
      }

      id = R.id.layout_to_take_photo;
      ConstraintLayout toTakePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTakePhotoLayout == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because only the nested binding needs a concrete type for it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method at once, so translate_content and the three text views are then never searched.
      ActionbarCameraTransformBinding binding_titleBar = ActionbarCameraTransformBinding.bind(titleBar);

      id = R.id.translate_content;
      FloatingTranslateContentView translateContent = ViewBindings.findChildViewById(rootView, id);
      if (translateContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_rotate_pic;
      TextView rotatePicText = ViewBindings.findChildViewById(rootView, id);
      if (rotatePicText == null) {
        break missingId;
      }

      id = R.id.tv_camera_save_pic;
      TextView savePicText = ViewBindings.findChildViewById(rootView, id);
      if (savePicText == null) {
        break missingId;
      }

      id = R.id.tv_camera_sync_translate_pic;
      TextView syncTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (syncTranslateText == null) {
        break missingId;
      }

      // Every argument was null-checked above, which backs the @NonNull fields. The root cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CameraTranslationBinding((ConstraintLayout) rootView, barrier, showImage,
          showTransImage, takePictureImage, toAlbumImage, hasPictureLayout, toTakePhotoLayout,
          textureView, binding_titleBar, translateContent, rotatePicText, savePicText,
          syncTranslateText);
    }
    // The missing id becomes its resource name for the message, and the NullPointerException
    // replaces any partial result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
