/*
 * Home screen offering floating-window, text, image and photo translation, a reward-ad task and
 * the member center, and showing the remaining free uses per translation type. onRootViewAttached
 * registers the fragment with three observer hubs, requests ad task data, loads the slot-1
 * language pair into the presenter and layout, and wires the buttons; onDestroy removes the three
 * registrations. Translation entries first wait for BoxApplication.runWhenReady, then check use
 * counts before navigating. Callbacks for login results, user changes, task data, language changes
 * and floating state update the bound views.
 */
package cn.renvonex.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import cn.jaldenex.ocr.link.OcrLinkBroadcastSender;
import cn.torvolix.R;
import cn.torvolix.application.AdApplication;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.dialog.BaseDialog;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.presenter.FloatingWindowPresenter;
import cn.torvolix.utils.LanguageTransHelper;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.helper.AdTaskManager;
import cn.torvolix.utils.helper.DialogManager;
import cn.torvolix.utils.helper.ImagePicker;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.utils.user.UserObserverHub;
import cn.torvolix.widget.custom.LanguageTransformLayout;
import cn.torvolix.widget.panel.FloatingPanel;

import com.garnorio.utils.ToastUtils;

import callback.DialogClickListener;
import callback.ImagePickCallback;
import listener.ReadyCallback;

import callback.IntResultCallback;

import contract.LanguageTransformListener;

import views.FloatingWindowView;

import navigation.Navigator;

import app.ui.binding.MainFragmentBinding;

public class MainFragment extends ActionBarBgFragment<FloatingWindowPresenter, MainFragmentBinding> implements LanguageTransformListener, FloatingWindowView {

    /**
     * Time in milliseconds of the last isLazyLoad call that showed the exit toast; it starts at 0,
     * so the first call always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * 语言转换布局
     */
    private LanguageTransformLayout languageTransformLayout;

    @Override
    public String getPageName() {
        return "MainFragment";
    }

    @Override
    public MainFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return MainFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onSwapCancelled() {

    }

    @Override
    public int getBackIconRes() {
        return R.drawable.ic_user;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_tag_detail;
    }

    /**
     * Acts as a double-press guard. A call more than 1500 ms after the recorded time stores the
     * new time, shows the exit toast and returns true. A call within 1500 ms resets the
     * application's initialized flag, requests the switch config and defers to the base class. For
     * example, calls at 10000 and 11000 ms take the second path on the second call, while calls at
     * 10000 and 12000 ms both show the toast.
     */
    @Override
    public boolean isLazyLoad() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 1500L) {
            lastBackPressTime = currentTime;
            ToastUtils.getInstance().showShortRes(R.string.text_exit_one_more_time);
            return true;
        }
        BoxApplication.instance.initialized = false;
        BoxApplication.instance.requestSwitchConfig();
        return super.isLazyLoad();
    }

    /**
     * The reward-ad extra takes precedence: when it is set, the method returns before the
     * member-center extra is read. Either path first sends the main-activity-on-top broadcast.
     */
    @Override
    public void mergeIntentExtras(Intent intent) {
        super.mergeIntentExtras(intent);
        // 打开观看视频
        boolean showAdVideo = intent.getBooleanExtra("show_ad_video", false);
        if (showAdVideo) {
            OcrLinkBroadcastSender.sendMainActivityInTop(activity);
            watchAdVideo();
            return;
        }
        // 打开会员中心
        boolean showMemberCenter  = intent.getBooleanExtra("show_member_center", false);
        if (showMemberCenter) {
            OcrLinkBroadcastSender.sendMainActivityInTop(activity);
            Navigator.navigateToMemberCenter(activity);
        }
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        // 用户信息监听
        UserManager.getInstance().addItem(this);
        // 语言变化通知
        LanguageTransHelper.getInstance().addItem(this);
        // 用户登录信息
        UserObserverHub.getInstance().addItem(this);
        // Passes this fragment as the receiver of the ad task data.
        AdTaskManager.getInstance().refreshTaskInfo(this);
        // 刷新可用次数
        updateTranslateTimes();
        // 语言变化布局
        languageTransformLayout = (LanguageTransformLayout) findView(R.id.layout_language_transform);
        languageTransformLayout.setOnLanguageTransformListener(this);
        // The presenter holds the language pair and the layout only displays it, so translate
        // updates both together.
        presenter.setLanguageBean(LanguageUtils.getInstance().getTransBean(1));
        languageTransformLayout.setLanguage(presenter.getLanguageBean());
        // 开启浮层
        findView(R.id.layout_open_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxApplication.instance.runWhenReady(new ReadyCallback() {
                    @Override
                    public void onReady() {
                        // With screenshots already enabled, the presenter starts the floating
                        // window directly. Otherwise screen capture starts only if the count check
                        // for type 4 passes; type 4 is the same type shown in
                        // bollTranslateTimesText.
                        if (BoxApplication.instance.isScreenShotEnabled()) {
                            presenter.startFloating();
                        } else if (UserManager.getInstance().checkTranslateTimes(activity, 4, true)) {
                            // 开始浮层信息
                            presenter.startScreenCapture();
                        }
                    }
                });
            }
        });
        // 文字翻译
        findView(R.id.tv_text_translation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxApplication.instance.runWhenReady(new ReadyCallback() {
                    @Override
                    public void onReady() {
                        Navigator.navigateToTextTranslation(activity);
                    }
                });
            }
        });
        // 图片翻译
        binding.imageTranslationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxApplication.instance.runWhenReady(new ReadyCallback() {
                    @Override
                    public void onReady() {
                        // The picker opens only once checkImageTimes calls back, and the value it
                        // passes is not used. The picked result reaches the picker through the
                        // forwarding in onActivityResult.
                        BoxApplication.instance.checkImageTimes(activity, new IntResultCallback() {
                            @Override
                            public void onResult(int value) {
                                super.onResult(value);
                                // 图片选择
                                ImagePicker.getInstance().pickImage(activity, new ImagePickCallback() {
                                    @Override
                                    public void onImagePicked(Intent data) {
                                        Navigator.navigateWithImage(activity, data);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        // 拍照翻译
        binding.photoTranslationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxApplication.instance.runWhenReady(new ReadyCallback() {
                    @Override
                    public void onReady() {
                        BoxApplication.instance.checkPhotoTimes(activity, new IntResultCallback() {
                            @Override
                            public void onResult(int value) {
                                super.onResult(value);
                                // Opens the same image screen as the image entry, but with no
                                // picked data.
                                Navigator.navigateWithImage(activity, null);
                            }
                        });
                    }
                });
            }
        });
        // 观看广告
        binding.seeAdVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchAdVideo();
            }
        });
        // 成为会员
        binding.beVipNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToMemberCenter(activity);
            }
        });

        // 显示广告
        FrameLayout adLayout = (FrameLayout) findView(R.id.layout_ad);
        BoxApplication.instance.showPrimaryBanner(activity, adLayout);
    }

    /**
     * 观看广告视频
     */
    public void watchAdVideo() {
        // Login is checked first, then the remaining ad count. The loading dialog and reward ad
        // start only when both pass. With no count left, the dialog's button leads to the member
        // center.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.getInstance().showShortRes(R.string.toast_not_login_2_action);
            Navigator.openLogin(activity);
            return;
        }
        if (!AdTaskManager.getInstance().hasRemainingAdCount()) {
            DialogManager.getInstance().showAdDialog(activity, new DialogClickListener() {
                @Override
                public void onClick(View view, BaseDialog dialog) {
                    Navigator.navigateToMemberCenter(activity);
                }
            });
            return;
        }
        // Each callback that ends the attempt hides this dialog: a failed show, a false load
        // result, a dismissal or a successful show. A true load result leaves the dialog up until
        // the ad shows or fails.
        onLoadingChange(getString(R.string.toast_ad_loading), false);
        BoxApplication.instance.showRewardAd(activity, new AdApplication.AdCallback() {
            @Override
            public void onAdFailedToShow() {
                hideWaitDialog();
                ToastUtils.getInstance().showShort(getString(R.string.toast_ad_loading_failure));
            }

            @Override
            public void onLoadResult(boolean result) {
                if (!result) {
                    hideWaitDialog();
                    ToastUtils.getInstance().showShort(getString(R.string.toast_ad_loading_failure));
                }
            }

            @Override
            public void onAdDismissed() {
                hideWaitDialog();
                // 刷新广告任务数据
                AdTaskManager.getInstance().fetchTaskInfo(MainFragment.this);
            }

            @Override
            public void onAdShown() {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void updateFloatingState() {
        // Shows the close icon while screenshots are enabled and the open icon otherwise.
        if (BoxApplication.instance.isScreenShotEnabled()) {
            binding.bollTranslateImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_translate, null));
        } else {
            binding.bollTranslateImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_open_translate, null));
        }
    }

    @Override
    public void onTransformChanged(boolean hasTimes) {
        // With uses left, the slot-1 pair is swapped in place; without, the language picker opens
        // for slot 1 with a count of 1.
        if (hasTimes) {
            LanguageUtils.getInstance().swapLanguages(1, presenter.getLanguageBean());
        } else {
            Navigator.openLanguageSelect(activity, 1, 1, presenter.getLanguageBean());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            DialogManager.getInstance().showSimpleDialog(activity);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onToolbarBackClicked() {
        Navigator.navigateBack(activity);
    }

    @Override
    public void onTaskInfoLoaded(int minutes, int times) {
        // 获得看广告视频之后的提示语
        String hint = getString(R.string.text_see_ad_video_complete);
        // Example: minutes 10 and times 0 replace the default hint with the formatted one and show
        // no dialog. Minutes 0 and times 2 keep the default hint and show the gain dialog for 2.
        if (minutes > 0) {
            hint = getString(R.string.text_see_ad_video_add_ten, minutes);
        }
        if (times > 0) {
            DialogManager.getInstance().showGetTimesDialog(activity, times);
        }
        binding.watchVideoAddTenText.setText(hint);
    }

    @Override
    public void onLoginResult(int code) {
        // 刷新次数显示
        updateTranslateTimes();
        // Counts are refreshed for every result code, but ad task data only for code 1.
        if (code == 1) {
            // 刷新广告任务查看结果
            AdTaskManager.getInstance().refreshTaskInfo(this);
        }
    }

    @Override
    public void notifyUserChanged(UserLoginBean result) {
        updateTranslateTimes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the floating panel every time the fragment resumes.
        FloatingPanel.show(activity);
    }

    @Override
    public void onLanguageClick(final int times) {
        // Passes on the count received from the layout, whereas onTransformChanged always passes
        // 1.
        Navigator.openLanguageSelect(activity, 1, times, presenter.getLanguageBean());
    }

    @Override
    public void translate(int type, LanguageTransBean bean) {
        // Only type 1, the pair this screen displays, updates the presenter and layout; other
        // types are ignored.
        if (type == 1) {
            presenter.setLanguageBean(bean);
            languageTransformLayout.setLanguage(bean);
        }
    }

    /**
     * 刷新可用次数文字
     */
    private void updateTranslateTimes() {
        // 如果当前为VIP，隐藏次数显示
        if (UserManager.getInstance().isVip()) {
            binding.bollTranslateTimesText.setVisibility(View.GONE);
            binding.textTranslationTimesText.setVisibility(View.GONE);
            binding.imageTranslationTimesText.setVisibility(View.GONE);
            binding.photoTranslationTimesText.setVisibility(View.GONE);
        } else {
            binding.bollTranslateTimesText.setVisibility(View.VISIBLE);
            binding.textTranslationTimesText.setVisibility(View.VISIBLE);
            binding.imageTranslationTimesText.setVisibility(View.VISIBLE);
            binding.photoTranslationTimesText.setVisibility(View.VISIBLE);
            binding.bollTranslateTimesText.setText(getString(R.string.text_free_translate_times, UserManager.getInstance().getRemainingTimes(4)));
            binding.textTranslationTimesText.setText(getString(R.string.text_available_times, UserManager.getInstance().getRemainingTimes(1)));
            binding.imageTranslationTimesText.setText(getString(R.string.text_available_times, UserManager.getInstance().getRemainingTimes(2)));
            binding.photoTranslationTimesText.setText(getString(R.string.text_available_times, UserManager.getInstance().getRemainingTimes(3)));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same three hubs joined in onRootViewAttached, so they no longer
        // call back into this destroyed fragment.
        super.onDestroy();
        // 用户信息监听
        UserManager.getInstance().removeItem(this);
        // 语言变化通知
        LanguageTransHelper.getInstance().removeItem(this);
        // 用户登录信息
        UserObserverHub.getInstance().removeItem(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets ImagePicker receive the result of the picker it started from the
        // image-translation entry.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
