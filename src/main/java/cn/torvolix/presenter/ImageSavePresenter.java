/*
 * Presenter for an image save screen. It keeps the Intent passed in the launch Bundle under "data"
 * and a language pair, and it saves a bitmap to the shared image collection. saveImage runs on a
 * new background thread: it inserts a media store row, streams JPEG bytes into that row, and
 * reports success or failure with a toast posted to the main thread through
 * BoxApplication.runOnMainThread.
 */
package cn.torvolix.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.presenter.base.ActivityPresenter;

import com.garnorio.utils.ToastUtils;

import java.io.OutputStream;

import views.ImageSaveView;

public class ImageSavePresenter extends ActivityPresenter<ImageSaveView> {

    public Intent intent;

    private LanguageTransBean languageBean;

    public ImageSavePresenter() {
        // Starts with an empty pair, so getLanguageBean returns a non-null bean until the setter
        // replaces it.
        this.languageBean = new LanguageTransBean();
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Reads from the parameter rather than the field set by super. getParcelable yields null
        // when the key is absent.
        this.intent = arguments.getParcelable("data");
    }

    public LanguageTransBean getLanguageBean() {
        return languageBean;
    }

    public void setLanguageBean(LanguageTransBean languageBean) {
        this.languageBean = languageBean;
    }

    // Writes the bitmap as a JPEG into the media store off the main thread
    public void saveImage(Bitmap bitmap) {
        // Each call starts its own thread, so saving twice in quick succession writes two separate
        // images in parallel.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    // A named JPEG; the media store puts it with the other pictures.
                    ContentValues values = new ContentValues();
                    // The name uses the current time in milliseconds, so two saves within the same
                    // millisecond get the same display name.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // insert returns null when the row cannot be created. That case is caught just
                    // below, before any bytes are written.
                    Uri uriImage = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    String uriText = uriImage == null ? null : uriImage.toString();
                    // A null or empty URI shows the failure toast and returns without opening a
                    // stream.
                    if (TextUtils.isEmpty(uriText)) {
                        BoxApplication.instance.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showShort(getString(R.string.toast_save_failure));
                            }
                        });
                        return;
                    }
                    OutputStream os = contentResolver.openOutputStream(uriImage);
                    boolean saved;
                    try {
                        // Quality 90 is on the 0 to 100 JPEG scale. compress returns false when it
                        // could not write the image, which leads to the failure toast.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    } finally {
                        // The finally block closes the stream even when compress throws, so the
                        // media store entry is not left open.
                        if (os != null) {
                            os.close();
                        }
                    }
                    if (saved) {
                        BoxApplication.instance.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showShort(getString(R.string.toast_save_success));
                            }
                        });
                    } else {
                        BoxApplication.instance.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showShort(getString(R.string.toast_save_failure));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
