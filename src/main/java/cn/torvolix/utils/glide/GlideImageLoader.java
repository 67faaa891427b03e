/*
 * Loads images with Glide into ImageViews or custom targets, with placeholder or error drawables,
 * center, circle, rounded, blur or grayscale transforms. It also clears Glide's memory and disk
 * caches, measures folders and reshapes bitmaps locally. Most static helpers build and start one
 * Glide request each. RequestBuilderHelper gathers options fluently, and its into2 starts the
 * request through TagCheckingTarget. Together they use two view tags: tag_key_start holds the
 * model last requested and tag_key_end the model last shown, so a reused ImageView only shows the
 * result of its newest request. clearCache runs onPrepare, then the memory clear, then the disk
 * clear, which goes to a worker when called on the main thread.
 */
package cn.torvolix.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.torvolix.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garnorio.application.LionApplication;
import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.ExecutorManager;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Singleton with a private constructor; instance methods are reached through getInstance, static
 * helpers directly.
 */
public class GlideImageLoader extends BaseUtils {
    private static final int DEFAULT_KEY = 25963;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object to
     * another thread.
     */
    private static volatile GlideImageLoader instance;

    /**
     * 获取Glide的RequestManager
     */
    private static RequestManager getRequestManager(Context context) {
        // Glide.with scopes the request's lifecycle to whatever the context belongs to.
        return Glide.with(context);
    }

    /**
     * Public entry used by RequestBuilderHelper.into2 to obtain its RequestManager.
     */
    public static RequestManager getRequestManagerFor(Context context) {
        return getRequestManager(context);
    }

    /**
     * Every image loaded here passes through GrayscaleTransformation before display.
     */
    public void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .transform(new GrayscaleTransformation())
                .into(imageView);
    }

    /**
     * 加载头像，占位图像使用加载失败的图像即可
     */
    public static void loadAvatar(ImageView imageView, Object model, int radius) {
        // radius is in dp; loadRoundedWithError converts it to pixels and uses the default head
        // drawable as both placeholder and error image.
        loadRoundedWithError(imageView, model, radius, R.drawable.ic_user_default_head);
    }

    /**
     * 加载圆形头像
     */
    public static void loadCircleAvatar(ImageView imageView, Object model) {
        loadCircleWithPlaceholder(imageView, model, R.drawable.ic_user_default_head);
    }

    /**
     * 清理缓存
     */
    public void clearCache(final LoadCallback callback) {
        // onPrepare fires first and the memory clear runs synchronously, but it only has effect on
        // the main thread; onSuccess comes later from the disk step, possibly on a worker thread.
        callback.onPrepare();
        clearMemoryCache();
        clearDiskCacheAsync(callback);
    }

    /**
     * 回调接口
     */
    public interface LoadCallback {
        /**
         * Called from clearDiskCacheAsync's catch block when scheduling or running the clear
         * throws on the calling thread.
         */
        void onError();

        void onPrepare();

        /**
         * Fires after Glide's disk cache and the external folder are deleted; when cleared from
         * the main thread it runs on the executor thread, so UI work must be posted back.
         */
        void onSuccess();
    }

    /**
     * 异步清理磁盘缓存
     */
    public void clearDiskCacheAsync(final LoadCallback callback) {
        try {
            Runnable clearRunnable = new Runnable() {
                @Override
                public void run() {
                    // Glide's clearDiskCache must run off the main thread, which is why the caller
                    // hands this runnable to an executor from the main thread.
                    Glide.get(getAppContext().getContext()).clearDiskCache();
                    // Also targets a folder with Glide's default disk-cache folder name under the
                    // external cache dir; deleteSelf TRUE removes the folder itself once emptied.
                    String dir = getApplicationContext().getContext().getExternalCacheDir() + File.separator + "image_manager_disk_cache";
                    deleteCacheDir(GlideImageLoader.this, dir, Boolean.TRUE);
                    callback.onSuccess();
                }
            };

            // On the main thread the disk work goes to the cached executor so the UI is not
            // blocked; on any other thread it runs inline and onSuccess fires before this method
            // returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ExecutorManager.getInstance().executeCached(clearRunnable);
            } else {
                clearRunnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * Static bridge to the private recursive delete on the given loader instance.
     */
    public static void deleteCacheDir(GlideImageLoader glideImageLoader, String dir, Boolean deleteSelf) {
        glideImageLoader.deleteRecursively(dir, deleteSelf);
    }

    /**
     * Depth-first: children are always deleted with deleteSelf TRUE, and a directory is removed
     * only if it is empty once its children are handled, so one undeletable file keeps all its
     * parent folders. An empty path returns at once; any exception is printed and ends that
     * branch.
     */
    private void deleteRecursively(String dir, Boolean deleteSelf) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        try {
            File file = new File(dir);
            // 先删除子目录
            if (file.isDirectory()) {
                // If listFiles returns null, the exception it causes is caught below and this
                // directory is skipped.
                for (File child : file.listFiles()) {
                    deleteRecursively(child.getAbsolutePath(), Boolean.TRUE);
                }
            }
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sums file lengths recursively; for example a folder with a 100-byte file and a subfolder
     * holding a 50-byte file gives 150. If a listing cannot be read, the exception is printed and
     * the sum gathered so far is returned.
     */
    public long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public void clearMemoryCache() {
        try {
            // 仅在主线程清理Glide内存缓存
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Glide's clearMemory must be called on the main thread; from other threads this
                // method does nothing.
                Glide.get(application.getContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片到目标 Target中
     */
    public static void loadBitmapIntoTarget(Context context, Object obj, int placeholder, float radius, int sampling, SimpleTarget<Drawable> target) {
        // placeholder is used only as the error drawable. BlurTransformation gets the model,
        // radius and sampling. RESOURCE stores the transformed result on disk, so a change of
        // radius with the same model can still hit that entry only if the transformation's key
        // differs.
        RequestManager requestManager = getRequestManager(context);
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .error(placeholder)
                .transform(new BlurTransformation(obj, radius, sampling))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        requestManager
                .load(obj)
                .apply(requestOptions)
                .into(target);
    }

    public static void loadCircleWithPlaceholder(ImageView imageView, Object model, int placeholderResId) {
        // CenterCrop first makes the image fill a square, then CircleCrop masks it; the same
        // resource serves as placeholder and error.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new CircleCrop());
        Glide.with(imageView)
                .load(model)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .transform(multi)
                .into(imageView);
    }

    public static void loadRoundedWithPlaceholder(ImageView imageView, Object model, int radius) {
        // Same as loadRoundedWithError with the default head, except that Bitmap models are cached
        // normally and exceptions are not caught.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtil.getInstance().dpToPx(radius)));
        Glide.with(imageView)
                .load(model)
                .error(R.drawable.ic_user_default_head)
                .placeholder(R.drawable.ic_user_default_head)
                .transform(multi)
                .into(imageView);
    }

    public void loadUrlOrBitmap(ImageView imageView, String url, Bitmap bitmap) {
        // A nonempty url goes through a circular Glide load; otherwise the bitmap is rounded
        // locally, and a null bitmap makes toRoundBitmap return null, which clears the view.
        if (!TextUtils.isEmpty(url)) {
            // 如果有URL，则加载URL
            this.loadCircleAvatar(imageView, url);
        } else {
            // 如果没有URL，则设置圆形处理后的Bitmap
            imageView.setImageBitmap(toRoundBitmap(this.getContext2(), bitmap));
        }
    }

    /**
     * From API 26, vector and adaptive icon drawables are rendered into a new ARGB_8888 bitmap at
     * their intrinsic size. Every other case is cast to BitmapDrawable, so the argument must be
     * one.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof VectorDrawable || drawable instanceof AdaptiveIconDrawable) {
                Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas1 = new Canvas(bitmap);
                // Bounds cover the whole canvas so the drawable fills the new bitmap.
                drawable.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
                drawable.draw(canvas1);
                return bitmap;
            }
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Crops 6 dp from each edge around the center, then keeps only a circle centered in the crop
     * and leaves the rest transparent; the output keeps the cropped size.
     */
    public static Bitmap toRoundBitmap(Context context, Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            return null;
        }
        // 设置目标尺寸的 padding
        int padding = DisplayUtil.getInstance().dpToPx(6.0F);
        // 先从中心裁剪源位图
        Bitmap scaledBitmap = GlideImageLoader.centerCropBitmap(
                sourceBitmap,
                sourceBitmap.getWidth() - 2 * padding,
                sourceBitmap.getHeight() - 2 * padding
        );
        // 根据尺寸创建圆角矩形
        int left, top, right, bottom;
        float roundCornerRadius;
        int width = scaledBitmap.getWidth();
        int heightOrHeight = scaledBitmap.getHeight();
        // Example at 2x density (padding 12 px): a 200x160 source crops to 176x136; width wins, so
        // left=(176-136)/2=20, the square spans 20..156 by 0..136 and the radius is 68.
        if (width > heightOrHeight) {
            left = (width - heightOrHeight) / 2;
            top = 0;
            right = left + heightOrHeight;
            bottom = heightOrHeight;
            // Integer division happens before the float conversion, so an odd side of 137 gives
            // radius 68.0.
            roundCornerRadius = heightOrHeight / 2;
        } else {
            left = 0;
            top = (heightOrHeight - width) / 2;
            right = width;
            bottom = top + width;
            roundCornerRadius = width / 2;
        }
        // 创建圆角位图
        Bitmap output = Bitmap.createBitmap(
                width,
                heightOrHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(output);
        final int color = 0xFF424242;  // 深灰色
        final Paint paint = new Paint();
        final Rect rect = new Rect(left, top, right, bottom);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts fully transparent so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The gray circle only acts as a mask: with SRC_IN the next draw keeps bitmap pixels where
        // this circle has alpha and replaces its color.
        canvas.drawRoundRect(rectF, roundCornerRadius, roundCornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are equal, so the bitmap is not scaled; only the centered
        // square is copied.
        canvas.drawBitmap(scaledBitmap, rect, rect, paint);

        return output;
    }

    /**
     * Maps an Activity (cast to FragmentActivity, so it must be one) to its Application, either
     * Fragment type to its Activity, and casts anything else to Context.
     */
    private Context resolveContext(Object obj) {
        if (obj instanceof Activity) return ((FragmentActivity) obj).getApplication();
        if (obj instanceof Fragment)
            return ((Fragment) obj).getActivity();
        if (obj instanceof android.app.Fragment) {
            return ((android.app.Fragment) obj).getActivity();
        }
        return (Context) obj;
    }

    /**
     * No transformation; one resource serves as both placeholder and error.
     */
    public static void loadWithError(ImageView imageView, Object model, int errorResId) {
        Glide.with(imageView)
                .load(model)
                .error(errorResId)
                .placeholder(errorResId)
                .into(imageView);
    }

    /**
     * 加载默认头像
     */
    public static void loadDefaultAvatar(ImageView imageView, Object model) {
        // Fixed 14 dp corner radius with the default head drawable.
        loadRounded(imageView, model, 14);
    }

    /**
     * 加载圆形默认头像
     */
    public static void loadCircleDefault(ImageView imageView, Object model) {
        loadCircleWithPlaceholder(imageView, model, R.drawable.ic_user_default_head);
    }

    /**
     * Center crop only, with one resource as placeholder and error.
     */
    public static void loadCenterCrop(ImageView imageView, Object model, int placeholderResId) {
        Glide.with(imageView)
                .load(model)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .centerCrop()
                .into(imageView);
    }

    public static void loadRounded(ImageView imageView, Object model, int radius) {
        loadRoundedWithError(imageView, model, radius, R.drawable.ic_user_default_head);
    }

    public static void loadRoundedWithError(ImageView imageView, Object model, int radius, int errorResId) {
        // Any exception while building or starting the request is printed and swallowed, leaving
        // the view unchanged.
        try {
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtil.getInstance().dpToPx(radius)));
            RequestBuilder<Drawable> builder = Glide.with(imageView)
                    .load(model)
                    .error(errorResId)
                    .placeholder(errorResId)
                    .transform(multi);
            // Bitmap对象不使用缓存
            if (model instanceof Bitmap) {
                // Together these make a Bitmap model bypass both memory and disk caches, so it is
                // transformed anew on each call.
                builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pauseRequests2(Context context) {
        // Pauses loads of that context's RequestManager until resumeRequests2 is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    public static void loadCircleIntoTarget(Context context, Target<Drawable> target, Object source) {
        // Same request as loadCircleWithPlaceholder with the default head, but it delivers to any
        // Target instead of an ImageView.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new CircleCrop());

        Glide.with(context)
                .load(source)
                .error(R.drawable.ic_user_default_head)
                .placeholder(R.drawable.ic_user_default_head)
                .transform(multi)
                .into(target);
    }

    /**
     * Shows results in the ImageView only while the view's tag_key_start still equals tagKey, and
     * always forwards every callback to the delegate. tagKey is set only by withTag, which must be
     * called before the request starts.
     */
    public static class TagCheckingTarget extends SimpleTarget<Drawable> {
        private WeakReference<ImageView> viewRef;
        private SimpleTarget delegate;
        private Object tagKey;

        /**
         * Private, so it is only created inside the enclosing class, in into2.
         */
        private TagCheckingTarget(ImageView imageView, SimpleTarget delegate, Object tag) {
            // 使用弱引用避免内存泄漏
            this.viewRef = new WeakReference<>(imageView);
            this.delegate = delegate;
        }

        @Override
        public final void onLoadStarted(@Nullable Drawable placeholder) {
            // The placeholder is shown without any tag check.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setImageDrawable(placeholder);
            }

            if (delegate != null) {
                delegate.onLoadStarted(placeholder);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (viewRef != null && viewRef.get() != null) {
                Object tag = viewRef.get().getTag(R.id.tag_key_start);
                // Only the view's current request clears the tags and shows the error. Clearing
                // tag_key_end lets a later into2 with the same model load again instead of being
                // skipped.
                if (tag != null && tag.equals(this.tagKey)) {
                    viewRef.get().setTag(R.id.tag_key_start, null);
                    viewRef.get().setTag(R.id.tag_key_end, null);
                    viewRef.get().setImageDrawable(errorDrawable);
                }
            }

            if (delegate != null) {
                delegate.onLoadFailed(errorDrawable);
            }
        }

        @Override
        public final void onLoadCleared(@Nullable Drawable placeholder) {
            // The view is left alone; only the delegate learns of the clear.
            if (delegate != null) {
                delegate.onLoadCleared(placeholder);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            if (viewRef != null && viewRef.get() != null) {
                // 检查ImageView是否已被复用
                Object tag = viewRef.get().getTag(R.id.tag_key_start);
                // Example: a reused view is asked for A, then B, so tag_key_start is B; a late
                // result for A fails this check and B stays. Setting tag_key_end records the model
                // now shown, which into2 uses to skip repeat loads.
                if (tagKey.equals(tag)) {
                    viewRef.get().setTag(R.id.tag_key_end, tagKey);
                    viewRef.get().setImageDrawable(resource);
                }
            }

            if (delegate != null) {
                // The delegate is told even when the view was skipped as stale.
                delegate.onResourceReady(resource, transition);
            }
        }

        /**
         * Returns this for chaining right after construction.
         */
        public TagCheckingTarget withTag(Object tag) {
            this.tagKey = tag;
            return this;
        }
    }

    /**
     * 不设置资源的ImageViewTarget
     */
    public static class NoResourceViewTarget extends ImageViewTarget<Drawable> {
        public NoResourceViewTarget(ImageView v) {
            super(v);
        }

        /**
         * Left empty, so the loaded drawable never reaches the view, while ImageViewTarget still
         * applies placeholder and error drawables through its own paths.
         */
        @Override
        public void setResource(@Nullable Drawable resource) {
        }
    }

    public void clearTags(ImageView imageUrlView) {
        // Clearing both tags makes the next into2 load even for the same model, and any pending
        // TagCheckingTarget result no longer matches.
        imageUrlView.setTag(R.id.tag_key_start, null);
        imageUrlView.setTag(R.id.tag_key_end, null);
    }

    public static void resumeRequests2(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Clamps the target to the source size and to at least 1 pixel, then cuts the centered region
     * without scaling. Example: 176x136 from 200x160 starts at (12, 12); 300x300 from 200x160
     * takes the whole bitmap.
     */
    public static Bitmap centerCropBitmap(Bitmap source, int targetWidth, int targetHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        // 确定实际裁剪的宽度和高度
        int finalWidth = Math.min(width, targetWidth);
        int finalHeight = Math.min(height, targetHeight);

        // 确保至少为1
        if (finalWidth <= 0) finalWidth = 1;
        if (finalHeight <= 0) finalHeight = 1;

        // 计算裁剪区域
        int x = (source.getWidth() - finalWidth) / 2;
        int y = (source.getHeight() - finalHeight) / 2;

        return Bitmap.createBitmap(source, x, y, finalWidth, finalHeight);
    }

    public static class RequestBuilderHelper {
        // 静态缓存默认的圆形裁剪变换以避免多次创建
        private static CircleCrop circleCrop;
        /**
         * Optional delegate that receives every callback of the TagCheckingTarget.
         */
        private SimpleTarget target;
        /**
         * 0 means no placeholder; only positive ids are applied, as both placeholder and error.
         */
        private int placeholderRes;
        /**
         * Override size applies only when both width and height are nonzero.
         */
        private int overrideWidth;
        private int overrideHeight;
        private ImageView imageView;
        private Object model;
        private Context context;
        /**
         * Holds one transformation; useCircleCrop, useRoundedCorners and setTransformation replace
         * each other, and the last call wins.
         */
        private Transformation transformation;
        private boolean centerCropEnabled;
        /**
         * Affects the memory cache only; disk caching stays RESOURCE.
         */
        private boolean skipMemoryCacheEnabled = false;

        public RequestBuilderHelper setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCacheEnabled = skipMemoryCache;
            return this;
        }

        public RequestBuilderHelper setTarget(SimpleTarget target) {
            this.target = target;
            return this;
        }

        public RequestBuilderHelper setContext(Context context) {
            this.context = context;
            return this;
        }

        public RequestBuilderHelper setModel(Object model) {
            this.model = model;
            return this;
        }

        public RequestBuilderHelper setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Square override, for example 96 gives 96x96.
         */
        public RequestBuilderHelper setOverrideSize(int size) {
            return setOverrideSize(size, size);
        }

        public RequestBuilderHelper setOverrideSize(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public RequestBuilderHelper setPlaceholder(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public RequestBuilderHelper setTransformation(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public RequestBuilderHelper useDefaultIconBackground() {
            // A color resource used as both placeholder and error.
            this.placeholderRes = R.color.color_default_icon_bg;
            return this;
        }

        public RequestBuilderHelper useCenterCrop() {
            this.centerCropEnabled = true;
            return this;
        }

        public RequestBuilderHelper useDefaultOptions() {
            // Default head drawable plus circle crop.
            this.placeholderRes = R.drawable.ic_user_default_head;
            return this.useCircleCrop();
        }

        public RequestBuilderHelper useDefaultPlaceholder() {
            // Default head drawable plus 14 dp rounded corners.
            this.placeholderRes = R.drawable.ic_user_default_head;
            return this.useRoundedCorners(14);
        }

        public RequestBuilderHelper useCircleCrop() {
            // Created lazily once and shared by all helpers.
            if (circleCrop == null) {
                circleCrop = new CircleCrop();
            }
            return this.setTransformation(circleCrop);
        }

        public RequestBuilderHelper useRoundedCorners(float dpRadius) {
            // The dp radius is converted to pixels when this is called.
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtil.getInstance().dpToPx(dpRadius));
            return this.setTransformation(roundedCorners);
        }

        /**
         * Skips finishing activities and repeat loads, normalizes String models, builds options
         * from the set fields, then loads through a TagCheckingTarget keyed by the model as given.
         */
        public void into2() {
            // Activity已结束则不加载
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            if (imageView != null) {
                // Set before the skip check so any older pending result for this view already
                // fails its tag check.
                imageView.setTag(R.id.tag_key_start, model);
                // 已加载相同的图片则跳过
                if (imageView.getTag(R.id.tag_key_end) != null) {
                    // Compares text forms, so a String "5" model matches an Integer 5 already
                    // shown.
                    if (String.valueOf(model).equals(imageView.getTag(R.id.tag_key_end).toString())) {
                        return;
                    }
                }
            }
            // Keeps the untrimmed model as the tag key so it equals the tag_key_start set above.
            Object requestedModel = model;
            // 处理字符串模型
            if (!(model instanceof Integer)) {
                // Surrounding whitespace is trimmed before loading, so " a.png " loads "a.png".
                if (model instanceof String) {
                    if (TextUtils.isEmpty(model.toString())) {
                        model = "";
                    }
                    model = ((String) model).trim();
                }
            }
            // 获取RequestManager
            RequestManager requestManager = getRequestManagerFor(context);
            // 使用RequestOptions设置优先级与缓存策略
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            if (placeholderRes > 0) {
                options.placeholder(placeholderRes).error(placeholderRes);
            }
            if (centerCropEnabled) {
                options.centerCrop();
            }
            if (transformation != null) {
                options.transform(transformation);
            }
            if (skipMemoryCacheEnabled) {
                options.skipMemoryCache(true);
            }
            if (overrideWidth != 0 && overrideHeight != 0) {
                options.override(overrideWidth, overrideHeight);
            }
            // With a null imageView only the delegate target receives the results.
            requestManager.load(model)
                    .apply(options)
                    .into(new TagCheckingTarget(imageView, target, model).withTag(requestedModel));
        }
    }

    public static LionApplication getAppContext() {
        // Returns the application field inherited from BaseUtils, the same as
        // getApplicationContext.
        return application;
    }

    public static LionApplication getApplicationContext() {
        return application;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check
        // inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
}
