/*
 * Keeps translation-language choices as JSON in this singleton's shared preferences, converted
 * through JsonConverter: a language-pair bean for each integer type, a history of recent pairs,
 * and the full language list. When a key holds nothing, each getter falls back to an empty list or
 * a default bean. Each save writes asynchronously with apply(). A separate group of methods reads
 * the device locale to log or report whether it is Chinese and which script it uses.
 */
package cn.torvolix.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;

import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.LogUtil;

import json.JsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageUtils extends BaseUtils {

    public LanguageUtils() {
        super();
    }

    private static final String KEY_HISTORY_LIST = "key_language_history_list";
    private static final String KEY_TRANS_PREFIX = "key_language_trans";
    private static final String KEY_ALL_LANGUAGE = "key_all_language";

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads
     * once it is assigned.
     */
    private static volatile LanguageUtils sInstance;


    public static LanguageUtils getInstance() {
        if (null == sInstance) {
            synchronized (LanguageUtils.class) {
                if (null == sInstance) {
                    sInstance = new LanguageUtils();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getPrefsName() {
        return "LanguageUtils";
    }

    /**
     * A null bean is ignored. The key joins the prefix and the type, so type 2 is stored under
     * key_language_trans2 and each type keeps its own pair.
     */
    public void saveTransBean(int type, LanguageTransBean transBean) {
        if (transBean != null) {
            String json = JsonConverter.getInstance().toJson(transBean);
            sharedPrefs.edit().putString(KEY_TRANS_PREFIX + type, json).apply();
        }
    }


    /**
     * Matches entries by getIds() and moves a pair to the front of the history. The loop does not
     * break, so when there are duplicates the last match is the one moved. A new pair is inserted
     * at the front, and the tail is dropped only when the list already held more than 5 entries: 5
     * entries grow to 6, while 6 entries stay at 6.
     */
    public void addToHistory(LanguageTransBean languageTransBean) {
        List<LanguageTransBean> historyList = getHistoryList();
        boolean isExist = false;
        int foundIndex = -1;
        int size = historyList.size();
        for (int i = 0; i < size; i++) {
            LanguageTransBean languageTransBean1 = historyList.get(i);
            if (languageTransBean1.getIds().equals(languageTransBean.getIds())) {
                isExist = true;
                foundIndex = i;
            }
        }
        if (isExist) {
            // remove returns the element, and re-inserting it at index 0 leaves the size
            // unchanged.
            historyList.add(0, historyList.remove(foundIndex));
        } else {
            historyList.add(0, languageTransBean);
            // size is the count taken before the insertion, not the current length.
            if (size > 5) {
                // drop the oldest entry, which is now at the end
                historyList.remove(historyList.size() - 1);
            }
        }
        String json = JsonConverter.getInstance().toJson(historyList);
        sharedPrefs.edit().putString(KEY_HISTORY_LIST, json).apply();
    }

    /**
     * Only logs its result. It checks the script subtag first (zh-Hans or zh-Hant). For a zh
     * locale without a subtag, country CN counts as Simplified and any other country as
     * Traditional.
     */
    public void logLocale() {
        Locale locale = getResources().getConfiguration().locale;
        LogUtil.logInfoAll("hhhhh", "locale.getLanguage() = " + locale.getLanguage());
        LogUtil.logInfoAll("hhhhh", "locale.toLanguageTag() = " + locale.toLanguageTag());
        if (locale.getLanguage().equals("zh")) {
            if (locale.toLanguageTag().contains("zh-Hans")) {
                LogUtil.logInfoAll("hhhhh", "1-当前手机语言环境是 简体");
            } else if (locale.toLanguageTag().contains("zh-Hant")) {
                LogUtil.logInfoAll("hhhhh", "1-当前手机语言环境是 繁体");
            } else {
                String country = locale.getCountry();
                switch (country) {
                    case "CN":
                        LogUtil.logInfoAll("hhhhh", "2-当前手机语言环境是 简体");
                        break;
                    default:
                        LogUtil.logInfoAll("hhhhh", "2-当前手机语言环境是 繁体");
                }
            }
        } else {
            LogUtil.logInfoAll("hhhhh", "当前手机语言环境是 不是中文");
        }
    }

    /**
     * An absent or empty key yields a fresh empty list; otherwise the stored JSON array is parsed
     * into beans.
     */
    public List<LanguageTransBean> getHistoryList() {
        String string = sharedPrefs.getString(KEY_HISTORY_LIST, "");
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return JsonConverter.getInstance().fromJsonList(string, LanguageTransBean.class);
    }

    /**
     * Returns LanguageTransBean.getDefaultTransBean() when this type was never saved or clearPrefs
     * has wiped it.
     */
    public LanguageTransBean getTransBean(int type) {
        String string = sharedPrefs.getString(KEY_TRANS_PREFIX + type, "");
        if (TextUtils.isEmpty(string)) {
            return LanguageTransBean.getDefaultTransBean();
        }
        return JsonConverter.getInstance().fromJson(string, LanguageTransBean.class);
    }

    /**
     * Builds the tag from the configuration locale. For zh the country is appended, so zh with CN
     * gives zh-CN; any other language returns only its code, such as en. The default-locale string
     * is only logged.
     */
    public String getLanguageTag() {
        String language = getResources().getConfiguration().locale.getLanguage();
        String local = Locale.getDefault().toString();
        String country = getResources().getConfiguration().locale.getCountry();
        StringBuffer sb = new StringBuffer(language);
        if ("zh".equals(language)) {
            sb.append("-");
            sb.append(country);
        }
        LogUtil.logInfoAll("hhhhh", "language = " + sb.toString(), "local = " + local, "country = " + country);
        return sb.toString();
    }

    /**
     * Reads the first configured locale on N and later, and the single legacy locale on Lollipop
     * through M. It returns false below Lollipop, for a null locale, and on any exception.
     * Otherwise a true result needs the language to pass the zh test and the country's display
     * name, rendered in the default locale's language, to equal 中国.
     */
    public static boolean isChinese(Context context) {
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                locale = context.getResources().getConfiguration().locale;
            } else {
                return false;
            }
            if (locale != null) {
                String language = locale.getLanguage();
                String countryName = locale.getDisplayCountry();
                if ("zh".endsWith(language) && "中国".equals(countryName)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Wipes every key in this store, so the history, each saved pair and the language list all
     * revert to their fallbacks.
     */
    public void clearPrefs() {
        sharedPrefs.edit().clear().apply();
    }

    /**
     * Swaps first and second language in the given bean itself, persists it under the type, and
     * returns that same instance.
     */
    public LanguageTransBean swapLanguages(int type, LanguageTransBean transBean) {
        LanguageBean language1 = transBean.firstLanguage;
        transBean.firstLanguage = transBean.secondLanguage;
        transBean.secondLanguage = language1;
        saveTransBean(type, transBean);
        return transBean;
    }

    public List<LanguageBean> getAllLanguages() {
        String string = sharedPrefs.getString(KEY_ALL_LANGUAGE, "");
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return JsonConverter.getInstance().fromJsonList(string, LanguageBean.class);
    }

    /**
     * Overwrites the whole stored list; getAllLanguages parses it back.
     */
    public void saveAllLanguages(List<LanguageBean> list) {
        String json = JsonConverter.getInstance().toJson(list);
        sharedPrefs.edit().putString(KEY_ALL_LANGUAGE, json).apply();
    }
}
