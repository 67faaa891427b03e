/*
 * Inflates the fragment_main layout, or wraps a copy already inflated, and holds typed references
 * to its LinearLayout root and twenty-one child views found by id. Both inflate overloads end in
 * bind, which looks up the children one by one in a fixed order and either builds the binding or
 * throws naming the first absent id. The root is exposed twice, through getRoot and the rootLayout
 * field, which hold the same object. The private constructor leaves bind as the only way to make
 * an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

import com.garnorio.views.icon.RatioImageView;

public final class MainFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same reference in rootLayout, so the two never differ.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adNextButton;

  @NonNull
  public final ImageView adNext2Button;

  @NonNull
  public final ImageView bollTranslateImage;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout beVipNowLayout;

  /**
   * Not looked up by id: bind fills it by casting rootView itself, so it is the layout root rather
   * than a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout openFloatLayout;

  @NonNull
  public final ConstraintLayout seeAdVideoLayout;

  @NonNull
  public final TextView beVipText;

  @NonNull
  public final RatioImageView beVipNowImage;

  @NonNull
  public final TextView bollTranslateTimesText;

  @NonNull
  public final TextView getTranslateTimesText;

  @NonNull
  public final TextView imageTranslationText;

  @NonNull
  public final TextView imageTranslationTimesText;

  @NonNull
  public final TextView moreWaysText;

  @NonNull
  public final TextView photoTranslationText;

  @NonNull
  public final TextView photoTranslationTimesText;

  @NonNull
  public final RatioImageView seeAdVideoImage;

  @NonNull
  public final TextView textTranslationText;

  @NonNull
  public final TextView textTranslationTimesText;

  @NonNull
  public final TextView watchVideoText;

  @NonNull
  public final TextView watchVideoAddTenText;

  /**
   * Only bind calls this; arguments arrive in field order, with the root passed both as rootView
   * and as rootLayout.
   */
  private MainFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView adNextButton,
      @NonNull ImageView adNext2Button, @NonNull ImageView bollTranslateImage,
      @NonNull FrameLayout adLayout, @NonNull ConstraintLayout beVipNowLayout,
      @NonNull LinearLayout rootLayout, @NonNull FrameLayout openFloatLayout,
      @NonNull ConstraintLayout seeAdVideoLayout, @NonNull TextView beVipText,
      @NonNull RatioImageView beVipNowImage, @NonNull TextView bollTranslateTimesText,
      @NonNull TextView getTranslateTimesText, @NonNull TextView imageTranslationText,
      @NonNull TextView imageTranslationTimesText, @NonNull TextView moreWaysText,
      @NonNull TextView photoTranslationText, @NonNull TextView photoTranslationTimesText,
      @NonNull RatioImageView seeAdVideoImage, @NonNull TextView textTranslationText,
      @NonNull TextView textTranslationTimesText, @NonNull TextView watchVideoText,
      @NonNull TextView watchVideoAddTenText) {
    // Fields are final and set once, so a binding never points at views of a later inflation;
    // rebinding means calling bind again.
    this.rootView = rootView;
    this.adNextButton = adNextButton;
    this.adNext2Button = adNext2Button;
    this.bollTranslateImage = bollTranslateImage;
    this.adLayout = adLayout;
    this.beVipNowLayout = beVipNowLayout;
    this.rootLayout = rootLayout;
    this.openFloatLayout = openFloatLayout;
    this.seeAdVideoLayout = seeAdVideoLayout;
    this.beVipText = beVipText;
    this.beVipNowImage = beVipNowImage;
    this.bollTranslateTimesText = bollTranslateTimesText;
    this.getTranslateTimesText = getTranslateTimesText;
    this.imageTranslationText = imageTranslationText;
    this.imageTranslationTimesText = imageTranslationTimesText;
    this.moreWaysText = moreWaysText;
    this.photoTranslationText = photoTranslationText;
    this.photoTranslationTimesText = photoTranslationTimesText;
    this.seeAdVideoImage = seeAdVideoImage;
    this.textTranslationText = textTranslationText;
    this.textTranslationTimesText = textTranslationTimesText;
    this.watchVideoText = watchVideoText;
    this.watchVideoAddTenText = watchVideoAddTenText;
  }

  /**
   * Returns the same LinearLayout on each call; nothing is inflated or looked up here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding happens below so
    // attachToParent alone decides, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so inflate throws the same missing-view NullPointerException if
    // fragment_main lacks any required id.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ad_next;
      // findChildViewById is generic, so each result is cast to the declared local type; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      ImageView adNextButton = ViewBindings.findChildViewById(rootView, id);
      if (adNextButton == null) {
        break missingId;
      }

      // Each step first stores the id in the shared variable, so at a break it still holds the id
      // that failed; the order here fixes which one is reported, e.g. with both iv_ad_next2 and
      // layout_ad absent the message names iv_ad_next2.
      id = R.id.iv_ad_next2;
      ImageView adNext2Button = ViewBindings.findChildViewById(rootView, id);
      if (adNext2Button == null) {
        break missingId;
      }

      id = R.id.iv_boll_translate;
      ImageView bollTranslateImage = ViewBindings.findChildViewById(rootView, id);
      if (bollTranslateImage == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.layout_be_vip_now;
      ConstraintLayout beVipNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (beVipNowLayout == null) {
        break missingId;
      }

      // The root is cast here, after the first five lookups, so a root of another type throws
      // ClassCastException only once those five ids were found; no id is set because no lookup can
      // fail at this step.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_open_float;
      FrameLayout openFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (openFloatLayout == null) {
        break missingId;
      }

      id = R.id.layout_see_ad_video;
      ConstraintLayout seeAdVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeAdVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_be_vip;
      TextView beVipText = ViewBindings.findChildViewById(rootView, id);
      if (beVipText == null) {
        break missingId;
      }

      id = R.id.tv_be_vip_now;
      // Looked up as RatioImageView, not TextView, matching the field type; changing the view
      // class in the layout requires changing both.
      RatioImageView beVipNowImage = ViewBindings.findChildViewById(rootView, id);
      if (beVipNowImage == null) {
        break missingId;
      }

      id = R.id.tv_boll_translate_times;
      TextView bollTranslateTimesText = ViewBindings.findChildViewById(rootView, id);
      if (bollTranslateTimesText == null) {
        break missingId;
      }

      id = R.id.tv_get_translate_times;
      TextView getTranslateTimesText = ViewBindings.findChildViewById(rootView, id);
      if (getTranslateTimesText == null) {
        break missingId;
      }

      id = R.id.tv_image_translation;
      TextView imageTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (imageTranslationText == null) {
        break missingId;
      }

      id = R.id.tv_image_translation_times;
      TextView imageTranslationTimesText = ViewBindings.findChildViewById(rootView, id);
      if (imageTranslationTimesText == null) {
        break missingId;
      }

      id = R.id.tv_more_ways_to_translate;
      TextView moreWaysText = ViewBindings.findChildViewById(rootView, id);
      if (moreWaysText == null) {
        break missingId;
      }

      id = R.id.tv_photo_translation;
      TextView photoTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (photoTranslationText == null) {
        break missingId;
      }

      id = R.id.tv_photo_translation_times;
      TextView photoTranslationTimesText = ViewBindings.findChildViewById(rootView, id);
      if (photoTranslationTimesText == null) {
        break missingId;
      }

      id = R.id.tv_see_ad_video;
      RatioImageView seeAdVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (seeAdVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_text_translation;
      TextView textTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (textTranslationText == null) {
        break missingId;
      }

      id = R.id.tv_text_translation_times;
      TextView textTranslationTimesText = ViewBindings.findChildViewById(rootView, id);
      if (textTranslationTimesText == null) {
        break missingId;
      }

      id = R.id.tv_watch_video;
      TextView watchVideoText = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoText == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all twenty-one children were found.
      id = R.id.tv_watch_video_add_ten;
      TextView watchVideoAddTenText = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoAddTenText == null) {
        break missingId;
      }

      // rootLayout is passed twice, as rootView and as the rootLayout field, which is why both
      // always refer to the same view.
      return new MainFragmentBinding(rootLayout, adNextButton, adNext2Button,
          bollTranslateImage, adLayout, beVipNowLayout, rootLayout, openFloatLayout,
          seeAdVideoLayout, beVipText, beVipNowImage, bollTranslateTimesText,
          getTranslateTimesText, imageTranslationText, imageTranslationTimesText, moreWaysText,
          photoTranslationText, photoTranslationTimesText, seeAdVideoImage, textTranslationText,
          textTranslationTimesText, watchVideoText, watchVideoAddTenText);
    }
    // Only reached through a break; id holds the failed lookup's id and getResourceName expands it
    // to package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field non-null, matching the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
