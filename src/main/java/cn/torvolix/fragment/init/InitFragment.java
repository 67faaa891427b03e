/*
 * Shows the start layout, waits START_DELAY, then starts MainActivity hosting MainFragment and
 * finishes the current activity.
 */
package cn.torvolix.fragment.init;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.FragmentInitBinding;

import cn.renvonex.fragment.MainFragment;
import cn.torvolix.MainActivity;
import cn.torvolix.activity.BaseActivity;

import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.presenter.base.ActivityPresenter;


/**
 * The start screen once the guide has been shown: opens the home screen after a short pause and
 * closes itself.
 */
public class InitFragment extends ActionBarBgFragment<ActivityPresenter, FragmentInitBinding> {

    /**
     * The pause in milliseconds before the home screen opens.
     */
    private static final long START_DELAY = 500L;

    @Override
    public FragmentInitBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentInitBinding.inflate(inflater, container, false);
    }

    @Override
    public String getPageName() {
        return "InitFragment";
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        // The switch is posted rather than run at once, so the start layout stays on screen for
        // the pause.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The home activity is started first and this one is finished after it.
                startActivity(BaseActivity.createIntent(activity, MainActivity.class, MainFragment.class, null));
                finishActivity();
            }
        }, START_DELAY);
    }
}
