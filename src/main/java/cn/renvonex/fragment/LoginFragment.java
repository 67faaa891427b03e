/*
 * Shows the login screen, where two buttons each start a presenter login only after the agreement
 * checkbox is ticked. If it is not ticked, a notice dialog appears, and confirming it ticks the
 * box and starts the same login. The agreement line below comes from AgreementSpans in white, with
 * its tappable parts enabled through LinkMovementMethod. A successful login finishes the hosting
 * activity, and a failure leaves the screen as it is.
 */
package cn.renvonex.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import cn.torvolix.R;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.dialog.BaseDialog;
import cn.torvolix.fragment.base.MenuFragment;
import cn.torvolix.presenter.LoginPresenter;
import cn.torvolix.span.click.AgreementSpans;
import cn.torvolix.utils.helper.DialogManager;

import com.garnorio.utils.ToastUtils;

import app.ui.binding.LoginBinding;
import views.LoginView;

public class LoginFragment extends MenuFragment<LoginPresenter, LoginBinding> implements LoginView {

    private final static String TAG = "LoginFragment";
    /**
     * This flag mirrors the checkbox through its change listener and starts false, so the first
     * tap on a login button shows the notice dialog unless the box was ticked.
     */
    private boolean agreed;

    private boolean isAgreed() {
        return agreed;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean isToolbarAboveContent() {
        return false;
    }

    @Override
    public LoginBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return LoginBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        binding.agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        binding.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgreed()) {
                    presenter.loginWithPlatform();
                } else {
                    DialogManager.getInstance().showNoticeDialog(activity, new BaseDialog.PrimaryCallback() {
                        @Override
                        public void onConfirm() {
                            // setChecked(true) fires the change listener above, which sets agreed,
                            // so later taps go straight to login.
                            binding.agreement.setChecked(true);
                            presenter.loginWithPlatform();
                        }
                    });
                }
            }
        });
        binding.googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same gate as the button above, but this one calls loginWithOneKey.
                if (isAgreed()) {
                    presenter.loginWithOneKey();
                } else {
                    DialogManager.getInstance().showNoticeDialog(activity, new BaseDialog.PrimaryCallback() {
                        @Override
                        public void onConfirm() {
                            binding.agreement.setChecked(true);
                            presenter.loginWithOneKey();
                        }
                    });
                }
            }
        });
        // Without LinkMovementMethod, ClickableSpans in the text would not receive taps.
        binding.userAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.userAgreement.setText(AgreementSpans.createAgreementText(activity, activity.getResources().getColor(R.color.white)));
    }

    private SpannableString buildAgreementText() {
        String text = getString(R.string.text_login_agreement);
        String privacy =getString(R.string.text_login_agreement_privacy_policy);
        String userAgreement =getString( R.string.text_login_agreement_user_agreement);

        int firstStartIndex = text.indexOf(privacy);
        int firstEndIndex = firstStartIndex + privacy.length();
        SpannableString str = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.getInstance().showShort("1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Clearing the underline leaves the link marked only by the white color span.
                ds.setUnderlineText(false);
            }
        };
        str.setSpan(clickableSpan, firstStartIndex, firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), firstStartIndex,
                firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int secondStartIndex = text.indexOf(userAgreement);
        int secondEndIndex = secondStartIndex + userAgreement.length();
        // The second range is added only when the user agreement phrase is found after the first
        // character, so -1 (not found) and 0 both skip it.
        if (secondStartIndex > 0) {
            ClickableSpan clickableSpan2 = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    ToastUtils.getInstance().showShort("2");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            str.setSpan(clickableSpan2, secondStartIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), secondStartIndex,
                    secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }


    @Override
    public void onLoginFailure(EntityResponseBean responseBean) {

    }

    @Override
    public void onLoginSuccess(UserLoginBean userLoginBean) {
        // Success closes the whole hosting activity, not just this fragment.
        activity.finish();
    }
}
