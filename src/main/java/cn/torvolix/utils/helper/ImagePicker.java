/*
 * Launches the system image picker and hands the result to one pending callback, and offers
 * helpers that turn a picked Uri into a downscaled Bitmap or a file path. pickImage stores the
 * callback and starts the pick activity, and the hosting Activity must forward its
 * onActivityResult here for the callback to fire. The callback field is shared by every caller of
 * this single instance, so starting a new pick replaces any callback still waiting.
 */
package cn.torvolix.utils.helper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import callback.ImagePickCallback;

import cn.torvolix.application.BoxApplication;

import com.garnorio.utils.FileUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 选择图片
 */
public class ImagePicker {


    /**
     * Request code that onActivityResult matches, so this picker's result can be told apart from
     * other results the activity receives.
     */
    private static final int REQUEST_PICK_IMAGE = 0x0C;

    private static volatile ImagePicker instance;

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    private ImagePickCallback callback;

    private String getImagePath(Context context, Intent intent) {
        String imagePath = null;
        Uri uri = intent.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docID = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 解析出数字格式的id
                String id = docID.split(":")[1];
                final String selection = MediaStore.Images.Media._ID + "=?";
                imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Here the whole document id is parsed as a long row id; a non-numeric id throws
                // NumberFormatException.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads//public_downloads"), Long.valueOf(docID));
                imagePath = getDataColumn(contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = getDataColumn(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri,直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        // Null when the Uri matches none of the handled forms or the query finds no row.
        return imagePath;
    }

    private String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = null;
        try {
            // Uses the application's resolver, so no Context is needed; any query failure is
            // logged and leaves path null, and the cursor is closed either way.
            cursor = BoxApplication.instance.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early and leaves the callback set until the next
        // pickImage replaces it.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (REQUEST_PICK_IMAGE == requestCode) {
            if (callback != null) {
                callback.onImagePicked(data);
                // Cleared after one delivery, so a later result with the same code does not reach
                // it again.
                callback = null;
            }
        }
    }


    public Bitmap decodeBitmap(Intent data) {
        if (data != null) {
            InputStream fileInputStream = null;
            try {
                Uri imageUri = data.getData();
                fileInputStream = BoxApplication.instance.getContentResolver().openInputStream(imageUri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory rounds a sample size down to a power of two, so 3 acts as 2: a
                // 4000x3000 image decodes at 2000x1500.
                options.inSampleSize = 3;
                return BitmapFactory.decodeStream(fileInputStream, null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(fileInputStream);
            }
        }
        return null;
    }


    /**
     * 选择图片
     *
     * @param activity
     */
    public void pickImage(Activity activity, ImagePickCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }


}
