package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.renvonex.fragment.CameraTranslationFragment;
import cn.renvonex.fragment.LanguageTransformFragment;
import cn.renvonex.fragment.LoginFragment;
import cn.renvonex.fragment.MainFragment;
import cn.renvonex.fragment.MeFragment;
import cn.renvonex.fragment.TextTranslationFragment;
import cn.renvonex.fragment.VipCenterFragment;
import cn.renvonex.fragment.WebViewFragment;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.presenter.base.PermissionPresenter;

import config.ApiConfig;

import java.io.File;

/**
 * Opens the app's screens, each in a BaseActivity with the arguments that screen reads.
 */
public class Navigator {

    /**
     * Address of the privacy policy page, served beside the API.
     */
    public static String privacyPolicyUrl() {
        return String.format(ApiConfig.getBaseUrl(), "privacy");
    }

    public static void open(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        context.startActivity(BaseActivity.createIntent(context, BaseActivity.class, fragmentClass, args));
    }

    public static void navigateToTextTranslation(Context context) {
        open(context, TextTranslationFragment.class, null);
    }

    /**
     * Opens the photo translation screen; data is the picked image, or null to take a photo.
     */
    public static void navigateWithImage(Context context, Intent data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        open(context, CameraTranslationFragment.class, args);
    }

    /**
     * Opens the language picker for screen index, on side position of the pair bean.
     */
    public static void openLanguageSelect(Context context, int index, int position, LanguageTransBean bean) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("language_pos", position);
        args.putParcelable("data", bean);
        open(context, LanguageTransformFragment.class, args);
    }

    public static void openLogin(Context context) {
        open(context, LoginFragment.class, null);
    }

    public static void navigateToMemberCenter(Context context) {
        open(context, VipCenterFragment.class, null);
    }

    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, privacyPolicyUrl(), context.getString(R.string.text_login_agreement_privacy_policy));
    }

    public static void openWebPage(Context context, String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("f_title", title);
        open(context, WebViewFragment.class, args);
    }

    /**
     * The user icon on the home toolbar: opens the user page.
     */
    public static void navigateBack(Context context) {
        open(context, MeFragment.class, null);
    }

    /**
     * Brings the home page to the front and has it play a reward video.
     */
    public static void showRewardAd(Context context) {
        openHome(context, "show_ad_video");
    }

    /**
     * Brings the home page to the front with the boolean extra flag set; the home page reads it in
     * mergeIntentExtras.
     */
    public static void openHome(Context context, String flag) {
        Intent intent = BaseActivity.createIntent(context, MainActivity.class, MainFragment.class, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(flag, true);
        context.startActivity(intent);
    }

    /**
     * Opens the image file in a viewer; the result comes back to the activity with requestCode.
     */
    public static void openFile(Activity activity, String path, int requestCode) {
        try {
            Uri uri = PermissionPresenter.getImageUri(activity, new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
