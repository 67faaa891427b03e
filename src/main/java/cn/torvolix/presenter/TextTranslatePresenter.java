/*
 * Presenter for text translation. It holds a language pair, copies text to the clipboard, and
 * sends one translation request per call to translate. The request shows a waiting message on
 * start. On success it passes the result to UserManager.updateTranslateTimes and shows the first
 * content item's target text, falling back to its source text when the target is empty. It hides
 * the dialog on complete.
 */
package cn.torvolix.presenter;

import android.text.TextUtils;

import cn.torvolix.R;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.utils.ClipboardHelper;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.utils.ToastUtils;

import request.TranslateRequest;

import java.util.List;

import views.TextTranslateView;

public class TextTranslatePresenter extends ActivityPresenter<TextTranslateView> {

    private LanguageTransBean languageBean;

    public TextTranslatePresenter() {
        // Starts with an empty pair, so getLanguageBean returns a non-null bean until the setter
        // replaces it.
        languageBean = new LanguageTransBean();
    }

    public LanguageTransBean getLanguageBean() {
        return languageBean;
    }

    public void setLanguageBean(LanguageTransBean languageBean) {
        this.languageBean = languageBean;
    }

    public void copyText(String text) {
        // Null or empty text shows the input hint toast and copies nothing.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.getInstance().showShort(getString(R.string.text_text_original_hint_text));
            return;
        }
        ToastUtils.getInstance().showShort(getString(R.string.toast_copy));
        ClipboardHelper.setClipboardText(activity, text);
    }

    public void translate(String text) {
        // The text goes to the request as given, with no empty check, unlike copyText.
        TranslateRequest request = new TranslateRequest();
        request.setText(text);
        request.setCallback(new SimpleCallback<TextTranslateBean>() {
            @Override
            public void onSuccess(EntityResponseBean<TextTranslateBean> bean) {
                super.onSuccess(bean);
                if (bean != null && bean.data != null) {
                    // updateTranslateTimes receives the result before the content is checked, so
                    // it runs even when contentList is empty.
                    UserManager.getInstance().updateTranslateTimes(bean.data);
                    List<TextTranslateBean.ContentListDTO> contentList = bean.data.contentList;
                    if (contentList != null && contentList.size() > 0) {
                        // Only the first entry is shown; with three entries, indices 1 and 2 are
                        // ignored.
                        TextTranslateBean.ContentListDTO contentListDTO = contentList.get(0);
                        String targetText = contentListDTO.targetText;
                        String sourceText = contentListDTO.sourceText;
                        // An empty target falls back to the source. For example, target "" and
                        // source "hola" show "hola".
                        String result = TextUtils.isEmpty(targetText) ? sourceText : targetText;
                        model.showTranslationResult(result);
                    }
                }
            }

            @Override
            public void onComplete(EntityResponseBean<TextTranslateBean> bean) {
                super.onComplete(bean);
                // Runs after both success and error, so the waiting dialog started in onStart is
                // always closed.
                hideWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showMessage(R.string.text_translating);
            }

            @Override
            public void onError(EntityResponseBean<TextTranslateBean> bean) {
                // A failed translation shows nothing beyond hiding the dialog in onComplete.
                super.onError(bean);
            }
        });
        request.execute();
    }
}
