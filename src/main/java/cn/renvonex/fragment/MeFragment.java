/*
 * Shows either the signed-in user's profile or a sign-in prompt, and links to login, logout, the
 * member center and the privacy policy. It registers with UserManager when the root view is
 * attached and unregisters in onDestroy. In between, onLoginResult redraws the profile through
 * updateUserInfo with the current login state. Logout goes through a confirmation dialog and, one
 * second later, fetches user info keyed by the Android ID. Tapping the background calls
 * presenter.onTick, and the test label shows only when ApiConfig is not a release build.
 */
package cn.renvonex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.dialog.BaseDialog;
import cn.torvolix.dialog.NoticeDialog;
import cn.torvolix.presenter.CounterPresenter;
import cn.torvolix.utils.SettingsUtils;
import cn.torvolix.utils.glide.GlideImageLoader;
import cn.torvolix.utils.helper.DialogManager;
import cn.torvolix.utils.helper.TimeFormatter;
import cn.torvolix.utils.user.UserManager;
import callback.DialogClickListener;
import config.ApiConfig;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import listener.UserStateListener;
import navigation.Navigator;
import util.TextFormat;

import app.ui.binding.FragmentMeBinding;

public class MeFragment extends ActionBarBgFragment<CounterPresenter, FragmentMeBinding> implements UserStateListener {


    /**
     * With hasLogin true it shows the logged-in block and fills name, description and avatar from
     * UserManager's user. With false it restores the default avatar and the sign-in prompt. The
     * version row is set in both cases.
     */
    private void updateUserInfo(boolean hasLogin) {
        if (hasLogin) {
            binding.tvToSignIn.setVisibility(View.GONE);
            binding.layoutUserHasLogin.setVisibility(View.VISIBLE);
            // Read without a null check, so a true hasLogin must mean getUser returns a user.
            UserLoginBean userLoginBean = UserManager.getInstance().getUser();
            binding.tvUserName.setText(userLoginBean.displayName);
            if (UserManager.getInstance().isVip()) {
                // VIP users see their vipEndTime formatted into the member template; every other
                // logged-in user sees the normal-user text.
                binding.tvUserDesc.setText(TextFormat.format(getString(R.string.text_manager_member_vip_times), TimeFormatter.getInstance().formatDate(userLoginBean.vipEndTime)));
            } else {
                binding.tvUserDesc.setText(getString(R.string.text_me_normal_user));
            }
            GlideImageLoader.loadCircleDefault(binding.ivUserIcon, userLoginBean.headIcon);

        } else {
            // Resetting the avatar drops the picture loaded for the previous user, which would
            // otherwise stay after logout.
            binding.ivUserIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_user_default_head, null));
            binding.tvToSignIn.setVisibility(View.VISIBLE);
            binding.layoutUserHasLogin.setVisibility(View.GONE);
        }
        binding.itemLayoutVersion.setDesc("1.2");
    }

    @Override
    public void onLoginResult(int type) {
        // The result type is ignored: every login result redraws from the current state.
        updateUserInfo(UserManager.getInstance().hasLoginType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addItem in onRootViewAttached, so the manager stops calling into a
        // destroyed fragment.
        UserManager.getInstance().removeItem(this);
    }

    @Override
    public FragmentMeBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentMeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onRootViewAttached(View view) {
        super.onRootViewAttached(view);
        // Registers before the first draw, so a login change after this point still reaches
        // onLoginResult.
        UserManager.getInstance().addItem(this);
        updateUserInfo(UserManager.getInstance().hasLoginType());
        binding.tvToSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openLogin(activity);
            }
        });

        binding.tvToSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDialog dialog = new NoticeDialog(activity);
                dialog.setMessageRes(R.string.dlg_logout_content);
                dialog.setCancelTextRes(R.string.dlg_cancel);
                dialog.setSureTextRes(R.string.dlg_sure);
                dialog.setSureCallback(new DialogClickListener() {
                    @Override
                    public void onClick(View view, BaseDialog baseDialog) {
                        UserManager.getInstance().logout(activity);
                        // Runs 1000 ms after logout on the main thread and fetches user info for
                        // the device's Android ID.
                        BoxApplication.instance.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserManager.getInstance().fetchUserInfo(SettingsUtils.getAndroidId());
                            }
                        }, 1000);
                    }
                });
                DialogManager.getInstance().showDialog(activity, dialog);
            }
        });
        binding.ivMemberCenterBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToMemberCenter(activity);
            }
        });

        binding.itemLayoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openPrivacyPolicy(activity);
            }
        });

        // The test label is hidden in release builds and visible otherwise.
        binding.tvTest.setVisibility(ApiConfig.isRelease() ? View.GONE : View.VISIBLE);
        binding.layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTick();
            }
        });
    }

    @Override
    public String getPageName() {
        return "MeFragment";
    }
}
