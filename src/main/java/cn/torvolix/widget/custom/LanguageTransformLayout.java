/*
 * Shows a pair of language labels with a swap icon between them and turns taps into LanguageOption
 * callbacks. onFinishInflate finds the child views and wires the clicks, so setup, setLanguage and
 * updateTextColors depend on it having run. Tapping the swap icon does one of two things. If the
 * first language is automatic, it reports false. Otherwise it plays a short animation and
 * exchanges the two label texts once the rotation ends. setup restyles the labels and icons for
 * the camera screen and shows the left view, whose tap reports a cancel.
 */
package cn.torvolix.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.torvolix.R;
import cn.torvolix.bean.translate.LanguageTransBean;

import Callbacks.LanguageOption;

/**
 * 语言转换布局
 */
public class LanguageTransformLayout extends LinearLayout {
    /**
     * Index values passed to onLanguageClick and accepted by updateTextColors to tell the two
     * labels apart.
     */
    public static final int LANGUAGE_ONE = 1;
    public static final int LANGUAGE_TWO = 2;

    private ImageView leftView;
    private ImageView transformIcon;
    private TextView languageOne;
    private TextView languageTwo;
    private LinearLayout layoutLanguageOne;
    private LanguageOption listener;

    /**
     * Last bean given to setLanguage; in this class it is read only to check whether the first
     * language is automatic.
     */
    private LanguageTransBean language;

    public LanguageTransformLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void startSwapAnimation() {
        // Runs after the icon rotation finishes, so the texts change once the motion is over;
        // listeners receive true here, whereas the auto-language branch sends false.
        Runnable finishSwap = new Runnable() {
            public void run() {
                String fromLanguageText = languageOne.getText().toString();
                String toLanguageText = languageTwo.getText().toString();
                languageOne.setText(toLanguageText);
                languageTwo.setText(fromLanguageText);

                if (listener != null) {
                    listener.onTransformChanged(true);
                }
            }
        };
        ObjectAnimator transformAnimator = ObjectAnimator.ofFloat(transformIcon, "rotation", 0f, 180f)
                .setDuration(300);
        // The two labels slide 100 pixels in opposite directions and back to 0 within the same 300
        // ms, so they end where they started and only the text exchange makes the swap visible.
        ObjectAnimator fromLanguageAnimator = ObjectAnimator.ofFloat(layoutLanguageOne, "TranslationX", 0f, 100f, 0f)
                .setDuration(300);
        ObjectAnimator toLanguageAnimator = ObjectAnimator.ofFloat(languageTwo, "TranslationX", 0f, -100f, 0f)
                .setDuration(300);

        // The end listener sits on the rotation alone; all three animators start together with a
        // 300 ms duration, so its end coincides with the end of the whole set.
        transformAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finishSwap.run();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transformAnimator)
                .with(fromLanguageAnimator)
                .with(toLanguageAnimator);
        animatorSet.start();
    }

    /**
     * Highlights the chosen label and gives the other the normal text color; any index other than
     * the two constants leaves both colors as they are.
     */
    public void updateTextColors(int languageIndex) {
        if (languageIndex == LANGUAGE_ONE) {
            languageOne.setTextColor(getResources().getColor(R.color.color_language_choose));
            languageTwo.setTextColor(getResources().getColor(R.color.color_text));
        } else if (languageIndex == LANGUAGE_TWO) {
            languageOne.setTextColor(getResources().getColor(R.color.color_text));
            languageTwo.setTextColor(getResources().getColor(R.color.color_language_choose));
        }
    }

    /**
     * 翻译布局相机的初始化修改
     */
    public void setup(LanguageOption listener) {
        setOnLanguageTransformListener(listener);
        leftView.setVisibility(VISIBLE);
        // Camera styling: both labels get a down arrow on their left, no background and white
        // text, replacing what the inflated layout set.
        Drawable arrowDown = getResources().getDrawable(R.drawable.ic_arrow_down_in_camera);
        Drawable transform = getResources().getDrawable(R.drawable.ic_transition_in_camera);
        languageOne.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null);
        languageTwo.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null);
        transformIcon.setImageDrawable(transform);
        languageOne.setBackground(null);
        languageTwo.setBackground(null);
        languageOne.setTextColor(getResources().getColor(R.color.white));
        languageTwo.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        layoutLanguageOne = findViewById(R.id.layout_language_one);

        leftView = findViewById(R.id.iv_left_view);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwapCancelled();
                }
            }
        });
        languageOne = findViewById(R.id.tv_language_one);
        transformIcon = findViewById(R.id.iv_transform);
        languageTwo = findViewById(R.id.tv_language_two);

        transformIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean set yet, the check is skipped and the swap animation runs.
                if (language != null && language.firstLanguage.isAutoLanguage()) {
                    if (listener != null) {
                        listener.onTransformChanged(false);
                    }
                } else {
                    startSwapAnimation();
                }
            }
        });

        languageOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLanguageClick(LANGUAGE_ONE);
                }
            }
        });

        languageTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLanguageClick(LANGUAGE_TWO);
                }
            }
        });
    }

    public void setLanguage(LanguageTransBean language) {
        // A null bean is ignored, so the earlier labels and bean stay in place.
        if (language != null) {
            this.language = language;
            languageOne.setText(language.firstLanguage.getName());
            languageTwo.setText(language.secondLanguage.getName());
        }
    }

    public void setOnLanguageTransformListener(LanguageOption listener) {
        this.listener = listener;
    }
}
