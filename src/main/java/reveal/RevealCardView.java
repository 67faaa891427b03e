/*
 * Material card view that hands drawing, opacity and circular-reveal state to a
 * CircularRevealHelper built around this view in the constructor. The reveal getters and setters
 * forward straight to the helper, while actualDraw and else__4 return the plain superclass
 * behaviour, bypassing the helper.
 */
package reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealCardView extends MaterialCardView implements CircularRevealWidget {
  @NonNull private final CircularRevealHelper revealHelper;

  public RevealCardView(Context context) {
    this(context, null);
  }

  public RevealCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Assigned only after super returns, so any overridden method the superclass constructor calls
    // still sees this field as null.
    revealHelper = new CircularRevealHelper(this);
  }

  @Override
  public void actualDraw(android.graphics.Canvas canvas) {
    // Calls super.draw, so the card paints itself without passing through the helper as draw does.
    super.draw(canvas);
  }

  // The helper is not yet assigned while the superclass constructor runs.
  @Override
  public void draw( android.graphics.Canvas canvas) {
    if (revealHelper != null) {
      revealHelper.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public boolean else__4() {
    // Returns the superclass opacity directly, never consulting the helper.
    return super.isOpaque();
  }

  @Override
  @Nullable
  public Drawable getCircularRevealOverlayDrawable() {
    // Unlike draw and isOpaque, this forwards without a null check, so it needs the constructor to
    // have finished.
    return revealHelper.break__4();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return revealHelper.catch__4();
  }

  @Override
  @Nullable
  public CircularRevealWidget.RevealInfo getRevealInfo() {
    return revealHelper.const__4();
  }

  @Override
  public boolean isOpaque() {
    // Falls back to the superclass answer until the helper exists, in the same way draw does.
    if (revealHelper != null) {
      return revealHelper.super__3();
    } else {
      return super.isOpaque();
    }
  }

  @Override
  public void new__5() {
    // Forwards to the helper method of the same name; try__4 below does likewise.
    revealHelper.new__5();
  }

  @Override
  public void setCircularRevealOverlayDrawable(
      @Nullable Drawable circularRevealOverlayDrawable) {
    revealHelper.setCircularRevealOverlayDrawable(circularRevealOverlayDrawable);
  }

  @Override
  public void setCircularRevealScrimColor( @ColorInt int color) {
    revealHelper.setCircularRevealScrimColor(color);
  }

  @Override
  public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
    revealHelper.setRevealInfo(revealInfo);
  }

  @Override
  public void try__4() {
    revealHelper.try__4();
  }
}
