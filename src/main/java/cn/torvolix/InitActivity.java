/*
 * Shows the first-run screen in the frame layout with its title turned off: a GuideFragment until
 * the application reports the guide as shown, an InitFragment after that.
 */
package cn.torvolix;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.torvolix.activity.BaseActivity;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.fragment.base.BaseFragment;
import cn.torvolix.fragment.init.GuideFragment;
import cn.torvolix.fragment.init.InitFragment;

public class InitActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding another one here would stack a duplicate over it.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ActionBarBgFragment mainContentFragment;
        Bundle argus = new Bundle();
        // The choice is made once per fresh launch; a recreated activity keeps whichever fragment
        // was restored.
        if (BoxApplication.instance.isGuideShown()) {
            mainContentFragment = new InitFragment();
        } else {
            mainContentFragment = new GuideFragment();
        }
        mainContentFragment.setRetainState(false);
        argus.putBoolean("has_title", false);
        mainContentFragment.setArguments(argus);
        mainContentFragment.tryLoadOnce();
        transaction.add(R.id.layout_frame, mainContentFragment);
        BaseFragment.commitSafely(transaction);
    }
}
