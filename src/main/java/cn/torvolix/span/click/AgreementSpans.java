/*
 * Builds the login agreement text, with the privacy-policy and user-agreement phrases colored and
 * made clickable without an underline. Tapping the privacy phrase opens the privacy policy through
 * Navigator, and tapping the agreement phrase shows a short toast.
 */
package cn.torvolix.span.click;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.torvolix.R;

import com.garnorio.utils.ToastUtils;

import navigation.Navigator;

/**
 * 用户协议和隐私政策的可点击文字
 */
public class AgreementSpans {

    /**
     * Each phrase is found with indexOf in the full source string, so its span covers the first
     * occurrence; if source is "Read Privacy Policy" and the phrase is "Privacy Policy", the span
     * covers 5 to 19.
     */
    public static CharSequence createAgreementText(final Context context, int color) {
        String source = context.getString(R.string.text_login_agreement);
        final String privacyPolicy = context.getString(R.string.text_login_agreement_privacy_policy);
        String userAgreement = context.getString(R.string.text_login_agreement_user_agreement);
        // The privacy phrase is spanned without a presence check, so the source string must
        // contain it.
        int privacyIndex = source.indexOf(privacyPolicy);
        int privacyEndIndex = privacyIndex + privacyPolicy.length();
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openPrivacyPolicy(context);
            }

            // Overrides the default link look without calling super, so the color span set below
            // decides the color.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 不显示下划线
                ds.setUnderlineText(false);
            }
        }, privacyIndex, privacyEndIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(new ForegroundColorSpan(color), privacyIndex, privacyEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        int agreementIndex = source.indexOf(userAgreement);
        int agreementEndIndex = agreementIndex + userAgreement.length();
        // The agreement phrase is styled only when found after the start: a missing phrase gives
        // -1, and a phrase at index 0 is also skipped.
        if (agreementIndex > 0 ) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ToastUtils.getInstance().showShort("2");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 不显示下划线
                    ds.setUnderlineText(false);
                }
            }, agreementIndex, agreementEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), agreementIndex, agreementEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
