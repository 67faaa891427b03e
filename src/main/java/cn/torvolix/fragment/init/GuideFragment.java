/*
 * Shows the guide layout and opens the privacy agreement dialog when its root view is attached,
 * and the user's choice decides what comes next. Agreeing records the guide as shown, runs app
 * start-up, and then replaces this fragment in its own container with InitFragment. Cancelling
 * finishes the activity.
 */
package cn.torvolix.fragment.init;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.GuideBinding;

import cn.torvolix.application.BoxApplication;
import cn.torvolix.dialog.PrivacyAgreementDialog;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.presenter.base.ActivityPresenter;

import navigation.Navigator;

/**
 * First start: the guide screen with the privacy agreement over it. Agreeing marks the guide shown,
 * runs the start-up work and goes on to the init screen; cancelling closes the app.
 */
public class GuideFragment extends ActionBarBgFragment<ActivityPresenter, GuideBinding> {

    @Override
    public GuideBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return GuideBinding.inflate(inflater, container, false);
    }

    @Override
    public String getPageName() {
        return "GuideFragment";
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        // The dialog opens whenever this root view is attached, linking to the policy page that
        // Navigator gives.
        new PrivacyAgreementDialog(activity, Navigator.privacyPolicyUrl())
                .setAgreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guide flag and start-up run only after the user agrees, and before
                        // the next screen is built.
                        BoxApplication.instance.toggleGuideShown();
                        BoxApplication.instance.initApp();
                        InitFragment initFragment = new InitFragment();
                        // The same arguments are passed on, so whatever started this screen also
                        // reaches InitFragment.
                        initFragment.setArguments(getArguments());
                        // getId() is the container this fragment sits in, so InitFragment takes
                        // its place there.
                        commitSafely(getParentFragmentManager().beginTransaction()
                                .replace(getId(), initFragment));
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity();
                    }
                })
                .show();
    }
}
