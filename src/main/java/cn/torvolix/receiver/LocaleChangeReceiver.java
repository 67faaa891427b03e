package cn.torvolix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.torvolix.application.BoxApplication;

/**
 * Fetches the language list again when the system locale changes; fetchLanguages skips the request
 * while the tag is the one saved.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BoxApplication.instance.fetchLanguages();
    }
}
