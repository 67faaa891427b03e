/*
 * Singleton wrapper around the system input method manager, fetched once through the shared
 * application. It shows, toggles and hides the soft keyboard against a view or an activity's
 * decor-view window token. Every public method catches and prints exceptions rather than
 * propagating them. One method edits the manager's private fields by reflection rather than going
 * through its API.
 */
package com.garnorio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtil extends BaseUtils {

    private static volatile InputMethodUtil instance;
    private InputMethodManager inputMethodManager = null;

    private InputMethodUtil() {

        // The base class application must be set before the first getInstance call, because the
        // manager is looked up only here.
        inputMethodManager = (InputMethodManager) BaseUtils.application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputMethodUtil getInstance() {
        if (instance == null) {
            synchronized (InputMethodUtil.class) {
                if (instance == null) {
                    instance = new InputMethodUtil();
                }
            }
        }
        return instance;
    }



    // Clears the view references held in the input method manager's private fields.
    public void clearServedViews() {
        try {
            // All three field lookups happen before any write. If one field is absent on this
            // platform version, the catch runs and none of the fields is cleared.
            Field mCurRootViewFiled = inputMethodManager.getClass().getDeclaredField("mCurRootView");
            Field mServedViewFiled = inputMethodManager.getClass().getDeclaredField("mServedView");
            Field mNextServedView2Filed = inputMethodManager.getClass().getDeclaredField("mNextServedView");
            if (!mCurRootViewFiled.isAccessible()) {
                mCurRootViewFiled.setAccessible(true);
            }
            // Each field is read first and written only when it holds a reference, so a field that
            // is already null is left untouched.
            Object mCurRootViewObject = mCurRootViewFiled.get(inputMethodManager);
            if (mCurRootViewObject != null) {
                mCurRootViewFiled.set(inputMethodManager, null);
            }
            if (!mServedViewFiled.isAccessible()) {
                mServedViewFiled.setAccessible(true);
            }
            Object mServedViewObject = mServedViewFiled.get(inputMethodManager);
            if (mServedViewObject != null) {
                mServedViewFiled.set(inputMethodManager, null);
            }
            if (!mNextServedView2Filed.isAccessible()) {
                mNextServedView2Filed.setAccessible(true);
            }
            Object mNextServedView2Object = mNextServedView2Filed.get(inputMethodManager);
            if (mNextServedView2Object != null) {
                mNextServedView2Filed.set(inputMethodManager, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public void showKeyboard(View view) {
        try {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void toggleKeyboard(Activity activity){
        try{
            // Flips keyboard visibility for the activity's window. A show uses no flags, and a
            // hide uses HIDE_NOT_ALWAYS.
            inputMethodManager.toggleSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void forceShowKeyboard(View view) {
        try {
            // Two calls in order: a forced show request for the view, then a global toggle. The
            // toggle's show flag is SHOW_FORCED, and its hide flag HIDE_IMPLICIT_ONLY limits
            // hiding to a keyboard that was shown implicitly.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideKeyboardForActivity(Activity activity) {
        try {
            // Uses the decor view's token, so the hide applies to the activity's whole window,
            // whichever field in it has focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void hideKeyboardForView(View mView){
        try {
            // The view must be attached to a window for its token to identify that window.
            inputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
