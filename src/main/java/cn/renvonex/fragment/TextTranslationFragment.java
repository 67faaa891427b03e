/*
 * Text translation screen: the user types into an EditText and taps translate, and the presenter's
 * result comes back through showTranslationResult into the result TextView. This screen keeps its
 * language pair under type 2. The pair is read from LanguageUtils on attach, changed through the
 * language picker or a swap, and delivered back through translate from LanguageTransHelper. The
 * fragment joins that helper on attach and leaves it in onDestroy. The input watcher keeps the
 * clear button and the result in step with the input. Both action bars offer copy, and the input
 * bar also offers image translation behind an interstitial ad and a quota-checked translate.
 */
package cn.renvonex.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.presenter.TextTranslatePresenter;
import cn.torvolix.utils.LanguageTransHelper;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.widget.custom.LanguageTransformLayout;
import cn.torvolix.widget.custom.TextTranslationActionLayout;
import ad.AdResultListener;
import listener.OnTranslateActionListener;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import listener.LanguageTransListener;
import navigation.Navigator;

import app.ui.binding.FragmentTextTranslationBinding;

public class TextTranslationFragment extends ActionBarBgFragment<TextTranslatePresenter, FragmentTextTranslationBinding>
        implements LanguageTransListener {

    private LanguageTransformLayout languageTransformLayout;
    private ImageView clearButton;
    private EditText inputEditText;
    private TextTranslationActionLayout originalActionLayout;
    private TextView translationTextView;
    private TextTranslationActionLayout translationActionLayout;


    /**
     * Reads inputEditText, clearButton and translationTextView, so it is called only at the end of
     * onRootViewAttached, after all three are found.
     */
    private void setupInputWatcher() {

    inputEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No implementation needed
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No implementation needed
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the input by typing or by the clear button also wipes the old result.
            // Non-empty text only shows the clear button and does not start a translation.
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.GONE);
                translationTextView.setText("");
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    });
}


    @Override
    public void onTransformChanged(boolean checked) {
        if (checked) {
            // The 2 here must match the type checked in translate and read by
            // getTransBean, or the swap never reaches this screen.
            LanguageUtils.getInstance().swapLanguages(2, presenter.getLanguageBean());
        } else {
            // With the toggle unchecked it opens the picker for type 2, slot 1, so the user
            // chooses the first language.
            Navigator.openLanguageSelect(activity, 2, 1, presenter.getLanguageBean());
        }
    }


    @Override
    public void onSwapCancelled() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addItem in onRootViewAttached.
        LanguageTransHelper.getInstance().removeItem(this);
    }


    @Override
    public void onLanguageClick(int position) {
        // The tapped header position goes straight through as the slot, so tapping slot 2 edits
        // the second language.
        Navigator.openLanguageSelect(activity, 2, position, presenter.getLanguageBean());
    }

    @Override
    public void translate(int type, LanguageTransBean languageTransBean) {
        // The helper broadcasts to every registered screen, so pairs of any type other than 2
        // belong to other screens and are ignored here.
        if (type == 2) {
            presenter.setLanguageBean(languageTransBean);
            languageTransformLayout.setLanguage(languageTransBean);
        }
    }

    @Override
    public FragmentTextTranslationBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentTextTranslationBinding.inflate(inflater, container, false);
    }


    @Override
    public void showTranslationResult(String resultText) {
        // A null or empty result leaves the previous translation on screen. For example, a result
        // of Hello\nworld with a literal backslash-n shows on two lines.
        if (!TextUtils.isEmpty(resultText)) {
            // Replace escaped newline characters with actual newlines
            resultText = resultText.replace("\\n", "\n");
            translationTextView.setText(resultText);
        }
    }


    @Override
    public void onRootViewAttached(View root) {
        super.onRootViewAttached(root);
        // Registers first, so a pair change during setup still reaches translate.
        LanguageTransHelper.getInstance().addItem(this);
        languageTransformLayout = findView(R.id.layout_language_transform);
        languageTransformLayout.setOnLanguageTransformListener(this);

        // Loads the stored type-2 pair into the presenter before the header is drawn from it.
        presenter.setLanguageBean(LanguageUtils.getInstance().getTransBean(2));
        languageTransformLayout.setLanguage(presenter.getLanguageBean());

        clearButton = findView(R.id.iv_text_to_clear);
        // The fields are read only at click time, so it is fine that inputEditText is assigned
        // further down.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEditText.setText("");
                translationTextView.setText("");
            }
        });

        inputEditText = findView(R.id.edit_original_text);
        translationTextView = findView(R.id.tv_translation_text);
        originalActionLayout = findView(R.id.layout_text_original);
        originalActionLayout.bindInputText(inputEditText);
        originalActionLayout.setTranslateListener(new OnTranslateActionListener() {
            @Override
            public void onCopy() {
                presenter.copyText(inputEditText.getText().toString());
            }

            @Override
            public void onImageTranslate() {
                // open common adv
                BoxApplication.instance.showInterstitialAd(activity, new AdResultListener() {
                    @Override
                    public void onAdResult(int errorCode) {
                        super.onAdResult(errorCode);
                        // go to next page
                        Navigator.navigateWithImage(activity, null);
                    }
                });
            }

            @Override
            public void onTranslate() {
                // Translation starts only when the quota check returns true; otherwise nothing is
                // sent.
                if (UserManager.getInstance().checkTranslateTimes(activity, 1, true)) {
                    BoxApplication.instance.setAccountType(1);
                    // go to translate
                    String originalJsonString = TextTranslateBean.buildNormalTextBean(inputEditText.getText().toString());
                    presenter.translate(originalJsonString);
                }
            }
        });

        translationActionLayout = findView(R.id.layout_text_translation);
        translationActionLayout.bindResultText(translationTextView);
        // The result bar only copies; its translate and image callbacks do nothing.
        translationActionLayout.setTranslateListener(new OnTranslateActionListener() {
            @Override
            public void onTranslate() {

            }

            @Override
            public void onCopy() {
                presenter.copyText(translationTextView.getText().toString());
            }

            @Override
            public void onImageTranslate() {

            }
        });

        setupInputWatcher();
        FrameLayout layout = findView(R.id.layout_ad);
        // The banner is loaded into layout_ad after all listeners are in place.
        BoxApplication.instance.showBanner(activity, layout);
    }

    @Override
    public String getPageName() {
        return "TextTranslationFragment";
    }
}
