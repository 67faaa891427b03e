/*
 * Plain holder pairing an Activity with a text label.
 */
package cn.jaldenex.ocr.floating.bean;

import android.app.Activity;

public class FloatingHost {

    public Activity hostActivity;
    public String label;
}
