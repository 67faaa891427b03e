/*
 * Lets the user pick which server base link the app uses, keeping the choice in the private
 * "game_archive" preferences. Every link ever tapped is kept as its own preference key, and the
 * confirmed one is stored as the value of key "1", which getSavedLink reads back.
 * onRootViewAttached opens the preferences, builds one row per key with the two built-in links
 * pinned first, and wires the confirm button, while addLinkItem handles each row's select and
 * delete taps. Confirming clears local user data and ends the process a second later, so the new
 * link takes effect on the next start.
 */
package cn.renvonex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.utils.ToastUtils;
import com.garnorio.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GameArchiveFragment extends ActionBarBgFragment {

    private static final String PREF_NAME = "game_archive";
    /**
     * Assigned in onRootViewAttached after the confirm listener is attached, which works because
     * that listener only reads it when clicked.
     */
    private SharedPreferences mPrefs;
    /**
     * Row links in display order: the preference keys plus the two built-in links.
     */
    private List<String> mLinks = new ArrayList<>();
    private View mSelectedView;
    /**
     * Link of the highlighted row; it stays null or empty until a row is highlighted, and deleting
     * the highlighted row resets it to empty.
     */
    private String mSelectedLink;

    private TextView channel;
    private TextView version;
    private LinearLayout mContentLayout;

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_archive;
    }

    @Override
    public String getPageName() {
        return "GameArchiveFragment";
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        mContentLayout = rootView.findViewById(R.id.fragment_game_archive_layout_content);
        channel = rootView.findViewById(R.id.fragment_game_archive_channel);
        version = rootView.findViewById(R.id.fragment_game_archive_version);

        rootView.findViewById(R.id.fragment_game_archive_layout_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (TextUtils.isEmpty(mSelectedLink)) {
                            ToastUtils.getInstance().showLong("要选择一个哟~");
                            return;
                        }

                        // apply() writes asynchronously, and the one-second delay before the
                        // process is killed gives the write time to finish.
                        mPrefs.edit()
                                .putString("1", mSelectedLink)
                                .apply();
                        UserManager.getInstance().clearLocalData();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BoxApplication.instance.finishAllActivities();
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            }
                        }, 1000L);
                    }
                });

        // Must run before any row is built, since addLinkItem reads key "1" from these
        // preferences.
        mPrefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The saved links are the keys of the prefs (a tapped row stores its link as a key).
        mLinks.addAll(mPrefs.getAll().keySet());
        // Removing the built-in links first stops them appearing twice when they are already
        // stored as keys. Each insert at index 0 pushes the earlier one down, so the link inserted
        // last ends up at the top.
        mLinks.remove("http://203.0.113.10:8080/app/");
        mLinks.remove("http://prd-api.service.example/app/");
        mLinks.add(0, "http://prd-api.service.example/app/");
        mLinks.add(0, "http://203.0.113.10:8080/app/");

        for (String gameLink : mLinks) {
            // Key "1" holds the current choice rather than a link, so it gets no row.
            if (gameLink.equals("1")) {
                continue;
            }
            addLinkItem(gameLink);
        }

        // If package info cannot be read, the labels fall back to an empty version name and code
        // 0.
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        String versionName = "";
        try {
            packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        channel.setText(String.format("渠道：%s", BoxApplication.instance.getChannel()));
        version.setText(String.format("版本：%s（%d）", versionName, versionCode));
    }

    /**
     * Inflates one row, highlights it when its link equals key "1", and appends it to
     * mContentLayout. A tap moves the highlight, but the active link changes only when the confirm
     * button is pressed.
     */
    private void addLinkItem(String link) {
        View root = ViewUtils.inflateView(activity, R.layout.layout_item_fragment_game_archive);
        TextView text = root.findViewById(R.id.fragment_game_archive_layout_item_link);
        String currentLink = mPrefs.getString("1", "");
        if (currentLink.equals(link)) {
            mSelectedLink = link;
            mSelectedView = text;
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }
        text.setText(link);
        View del = root.findViewById(R.id.fragment_game_archive_layout_item_del);
        // The built-in links cannot be deleted, so their delete control is hidden.
        if ("http://203.0.113.10:8080/app/".equals(link)
                || "http://prd-api.service.example/app/".equals(link)) {
            del.setVisibility(View.GONE);
        }
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection if this row's link is selected. The stored key "1" is left
                // as is; only the entry keyed by the link is removed.
                if (text.isSelected()) {
                    mSelectedLink = "";
                }
                mContentLayout.removeView(root);
                mPrefs.edit()
                        .remove(link)
                        .apply();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already highlighted does nothing.
                if (text.isSelected()) {
                    return;
                }
                if (mSelectedView != null) {
                    mSelectedView.setSelected(false);
                }
                // Storing the link as a key keeps it listed on later visits; the boolean value is
                // never read here.
                mPrefs.edit()
                        .putBoolean(link, true)
                        .apply();
                text.setSelected(true);
                mSelectedView = text;
                mSelectedLink = link;
            }
        });
        mContentLayout.addView(root);
    }

    /**
     * Returns the link last confirmed with the button, or an empty string if none was ever
     * confirmed.
     */
    public static String getSavedLink(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString("1", "");
    }
}
