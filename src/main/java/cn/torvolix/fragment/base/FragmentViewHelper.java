/*
 * Base for helpers that drive part of a fragment's view: it keeps the fragment, its root view and
 * a context, and posts work on the fragment's handler.
 */
package cn.torvolix.fragment.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.garnorio.utils.HandlerUtils;

/**
 * ViewHelper的基类
 */
public class FragmentViewHelper {
    public BaseFragment fragment;
    public View rootView;
    public Handler handler;
    public Context context;

    public FragmentViewHelper(BaseFragment fragment, View rootView, Context context) {
        this.context = context;
        this.fragment = fragment;
        this.rootView = rootView;
        // Shares the fragment's handler instead of making its own, so work posted here is queued
        // with the fragment's.
        this.handler = fragment.handler;
        // onViewBound runs inside this constructor, before a subclass's field initializers, so an
        // override must not rely on its own fields.
        onViewBound(rootView);
    }

    public void release() {

    }

    public void onViewBound(View rootView) {

    }

    // 执行任务
    public void post(Runnable runnable) {
        HandlerUtils.postRunnable(handler, runnable);
    }

    //任务延迟
    public void postDelayed(Runnable runnable, long delay) {
        HandlerUtils.postRunnableDelayed(handler, runnable, delay);
    }


}
