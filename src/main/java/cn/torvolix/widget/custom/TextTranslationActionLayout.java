/*
 * Looks up a set of action icons shown beside a text translation and forwards copy,
 * image-translate and translate taps to an OnTranslateActionListener. Callers bind an input box
 * and a result view after inflation. Watchers on them show the translate button only while the
 * input is non-empty, and show this whole layout only while the result holds text. onFinishInflate
 * must come first, because the bind methods use the views it looks up.
 */
package cn.torvolix.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.torvolix.R;

import listener.OnTranslateActionListener;

/**
 * 语言文本转左侧语言和翻译相关的线性布局
 */
public class TextTranslationActionLayout extends LinearLayout {

    private EditText inputText;
    private TextView resultText;

    private ImageView readIcon;
    private ImageView copyIcon;
    private ImageView imageTranslateIcon;
    private TextView translateView;
    private OnTranslateActionListener translateListener;

    public TextTranslationActionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定输入框，根据输入是否为空显示或隐藏翻译按钮
     */
    public void bindInputText(EditText inputText) {
        this.inputText = inputText;
        // Starting state: image translation is offered and text translation is hidden until input
        // appears; the watcher below only toggles translateView, so the image icon stays visible
        // whatever is typed.
        imageTranslateIcon.setVisibility(VISIBLE);
        translateView.setVisibility(GONE);
        // Each call adds another watcher; watchers from earlier calls stay attached to their box.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // GONE frees the button's space when the input becomes empty, for example after
                // the last character is deleted.
                if (TextUtils.isEmpty(s)) {
                    translateView.setVisibility(GONE);
                } else {
                    translateView.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void bindResultText(TextView resultText) {
        this.resultText = resultText;
        // The layout starts hidden and appears only once the result text changes to something
        // non-empty; emptying it hides the layout again.
        setVisibility(GONE);
        resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        readIcon = findViewById(R.id.iv_text_to_read);

        copyIcon = findViewById(R.id.iv_text_to_copy);
        imageTranslateIcon = findViewById(R.id.iv_text_to_image_translate);
        translateView = findViewById(R.id.tv_text_to_translate);

        copyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (translateListener != null) {
                    translateListener.onCopy();
                }
            }
        });

        imageTranslateIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (translateListener != null) {
                    translateListener.onImageTranslate();
                }
            }
        });

        translateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (translateListener != null) {
                    translateListener.onTranslate();
                }
            }
        });
    }

    public void setTranslateListener(OnTranslateActionListener translateListener) {
        this.translateListener = translateListener;
    }
}
