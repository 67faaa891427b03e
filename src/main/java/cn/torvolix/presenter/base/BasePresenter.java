/*
 * Base presenter that holds the activity, view model, argument bundle and handler that a screen
 * injects through its setters, plus a title read from the arguments. It offers empty lifecycle
 * hooks for subclasses to override. Loading takes two steps: loadIfNeeded asks needsLoad, which is
 * false by default, and calls onLoad only when it returns true. Static helpers test response beans
 * for null or empty data.
 */
package cn.torvolix.presenter.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.torvolix.bean.request.ArrayDataBean;
import cn.torvolix.bean.request.EntityResponseBean;

import com.garnorio.utils.HandlerUtils;

import view.BaseView;

import java.io.Serializable;
import java.util.List;

/**
 * 界面基础控制器
 */
public class BasePresenter<IModelImp extends BaseView> {
    /**
     * 所属Activity
     */
    public Activity activity = null;
    /**
     * 视图
     */
    public IModelImp model = null;
    /**
     * 参数
     */
    public Bundle arguments = null;
    /**
     * 消息处理
     */
    public Handler handler = null;
    /**
     * 标题
     */
    public String title = "";

    /**
     * True only when the bean, its list and at least one element are all present; an empty list
     * returns false.
     */
    public static <T> boolean isArrayOk(ArrayDataBean<T> array) {
        if (array != null && array.list != null && !array.list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * False for a null response, null data or an empty list.
     */
    public static <T> boolean isEntityListOk(EntityResponseBean<List<T>> response) {
        return response != null && response.data != null && !response.data.isEmpty();
    }

    public static <T> boolean isNotEmpty(List<T> array) {
        return array != null && !array.isEmpty();
    }

    /**
     * Checks presence only, so an empty data object still counts as data; hasSerializableData
     * applies the same test.
     */
    public static boolean hasData(EntityResponseBean<? extends Object> response) {
        return response != null && response.data != null;
    }

    /**
     * Requires a response, its data, and a non-empty list inside that data.
     */
    public static <T> boolean hasArrayData(EntityResponseBean<ArrayDataBean<T>> response) {
        if (response != null && response.data != null && response.data.list != null
                && !response.data.list.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean hasSerializableData(EntityResponseBean<? extends Serializable> response) {
        return response != null && response.data != null;
    }

    public static void checkEmpty(String key, String name) {
        TextUtils.isEmpty(key);
    }

    /**
     * The handler must be set through setHandler before tasks are posted.
     */
    public void postTask(Runnable runnable) {
        HandlerUtils.postRunnable(handler, runnable);
    }

    /**
     * The bundle must not be null. The title falls back to "" when "f_title" is absent.
     */
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
        title = arguments.getString("f_title", "");
    }

    public void onInit() {

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setModel(IModelImp model) {
        this.model = model;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Defaults to ""; ActivityPresenter overrides it to return eventId.
     */
    public String getKey() {
        return "";
    }

    public void verifyTitle(String name) {
        String key = getKey();
        checkEmpty(key, name);
    }

    /**
     * Needs activity to be set, or this throws a NullPointerException.
     */
    public String getString(int resId) {
        return activity.getResources().getString(resId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    public void onRestore(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public boolean needsLoad() {
        return false;
    }

    /**
     * 加载数据
     */
    public void onLoad() {

    }

    /**
     * With the default needsLoad returning false, this does nothing; a subclass returning true
     * makes each call run onLoad.
     */
    public void loadIfNeeded() {
        boolean needsLoad = needsLoad();
        if (needsLoad) {
            onLoad();
        }
    }

    /**
     * Drops every pending callback and message on the shared handler.
     */
    public void releaseHandler() {
        HandlerUtils.clearCallbacksAndMessages(handler);
    }
}
