/*
 * Provides static helpers for views and activities: finding the activity behind a context,
 * inflating layouts, attaching spans, reading orientation, and detaching listeners or clearing
 * containers. It also shares a file through a chooser. The activity lookups unwrap a
 * ContextWrapper by one level only, and a weak cache keeps one LayoutInflater per context.
 */
package com.garnorio.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewUtils extends BaseUtils {

    private ViewUtils() {
    }

    public static Context getActivityContext(Context context) {
        // Activity is itself a ContextWrapper, so it is checked first; otherwise it would be
        // unwrapped to its own base context.
        if (context instanceof Activity) return context;//活动上下文
        // Only one level of wrapping is removed, so a context wrapped twice yields the inner
        // wrapper rather than the activity.
        return (context instanceof ContextWrapper) ? ((ContextWrapper) context).getBaseContext() : context; //包含上下文
    }


    // ========== UI初始化 ==========

    public static <T extends View> T inflateView(Context context, int layoutRes) {
        // With a null root, the layout_ attributes on the root element are not applied. The cast
        // is unchecked, so asking for the wrong view type fails at the caller's assignment.
        return (T) LayoutInflater.from(context).inflate(layoutRes, null);
    }

    // ========== 字符串类操作 ==========

    public static void setSpan(Spannable sp, Object what, int start, int end) {
        // The span is exclusive on both ends, so text inserted at either edge of the range is not
        // covered by it.
        sp.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendSpan(SpannableStringBuilder sb, Object what, CharSequence text) {
        int start = sb.length();
        sb.append(text);
        // The span covers exactly the text just appended, from the old length to the new one.
        sb.setSpan(what, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // ========== 屏幕方向 ==========

    public static boolean isLandscape(Context context) {
        // The context must be an Activity, or the cast throws. This reads the requested
        // orientation, and only the two fixed landscape values count, not sensor-based ones.
        int orientation = ((Activity) context).getRequestedOrientation();

        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    // ========== 界面操作 ==========

    public static boolean isActivityFinishing(Context context) {
        Context real = getActivityContext(context);
        // A context that is not an activity, even after one unwrap, reports false.
        return real instanceof Activity && ((Activity) real).isFinishing();
    }

    public static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else if (context instanceof ContextWrapper) {
            // Same one-level unwrap as getActivityContext; when no activity is found, nothing
            // happens.
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                ((Activity) base).finish();
            }
        }
    }

    // ========== LayoutInflater 缓存 ==========

    private static WeakHashMap<Context, WeakReference<LayoutInflater>> inflaterCache;

    public static LayoutInflater getLayoutInflater(Context ctx) {
        // The map is created on first use.
        if (inflaterCache == null) inflaterCache = new WeakHashMap<>();
        WeakReference<LayoutInflater> cached = inflaterCache.get(ctx);
        // Both key and value are weak: the inflater holds its context, so a strong value would
        // keep the weak key reachable and the entry would never be removed.
        LayoutInflater inflater = cached == null ? null : cached.get();
        if (inflater == null) {
            inflater = LayoutInflater.from(ctx);
            inflaterCache.put(ctx, new WeakReference<>(inflater));
        }
        return inflater;
    }
    // ========== 清理操作 ==========

    public static void clearClickListener(View view) {
        if (view != null) view.setOnClickListener(null);
    }

    public static void clearTouchListener(View view) {
        if (view != null) view.setOnTouchListener(null);
    }

    public static void removeTextWatcher(TextView textView, TextWatcher watcher) {
        if (textView != null) textView.removeTextChangedListener(watcher);
    }

    public static void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            // cancel runs first so the listeners still attached receive their cancel and end
            // callbacks; they are removed only afterwards.
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }

    public static void removeAllChildViews(ViewGroup viewGroup) {
        if (viewGroup != null) viewGroup.removeAllViews();
    }

    public static void clearItems(List<?> list) {
        if (list != null) list.clear();
    }

    public static void clearMap(Map<?, ?> map) {
        if (map != null) map.clear();
    }

    public static void clearList(List<?> list) {
        if (list != null) list.clear();
    }

    // 分享文件
    public static void shareFile(Context context, Uri uri, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // 设置授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later, read, write and persistable grants are added; the stream
            // extra is the same in both branches.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // 设置数据类型并添加FLAG_ACTIVITY_NEW_TASK标志
        String mimeType = getMimeType(file.getAbsolutePath());
        shareIntent.setType(mimeType);
        // setFlags replaces every flag added so far, so the intent ends with NEW_TASK plus the
        // read grant restored on the next line. NEW_TASK lets a context that is not an activity
        // start the chooser.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String mimeType = "*/*";
        try {
            if (filePath != null) {
                try {
                    retriever.setDataSource(filePath);
                    mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } catch (RuntimeException ex) {
                    // 忽略异常
                }
            }
        } finally {
            try {
                // Releasing in finally frees the retriever's native resources whether or not
                // reading succeeded.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return mimeType;
    }
}
