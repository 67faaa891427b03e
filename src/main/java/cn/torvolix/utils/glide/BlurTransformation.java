/*
 * Glide bitmap transformation that can crop a fixed margin off every side of the image and then
 * blurs what remains through FastBlurUtil with the configured radius and iteration count. The disk
 * cache key combines a versioned id string with radius, iterations and inset, so raising the
 * version number separates new results from earlier cached ones.
 */
package cn.torvolix.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.FastBlurUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片高斯模糊，glide使用
 */

public class BlurTransformation extends BitmapTransformation {


    private float radius;
    private int iterations;
    private Object source;
    private int inset;
    private static final int version = 1;
    private static final String id = "cn.torvolix.BlurTransformation." + version;
    private static final byte[] idBytes = id.getBytes(Key.CHARSET);

    public BlurTransformation(Object source, final float radius, final int iterations) {
        // The default margin is 20 dp converted to pixels for the current display.
        this(source, radius, iterations, DisplayUtil.getInstance().dpToPx(20.0F));
    }

    @Override
    public boolean equals(Object o) {

        if (o != this)
            return false;

        if (o instanceof BlurTransformation)
        {
            BlurTransformation t = (BlurTransformation) o;

            return t.iterations == iterations || t.radius == radius || String.valueOf(t.source).equals(String.valueOf(source)) ;

        }

        return false;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {

		Bitmap b =bitmap;
		// 裁掉四周的边距后再模糊
		if( inset > 0 && bitmap.getWidth() > inset*2 && bitmap.getHeight() > inset*2){
			b = Bitmap.createBitmap( bitmap, inset, inset, bitmap.getWidth()-inset*2, bitmap.getHeight()-inset*2, null, true);
		}

		return FastBlurUtil.blur( b, radius, iterations);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The id, including version, plus radius, iterations and inset go into the disk cache key.
        messageDigest.update(idBytes);
        // Twelve bytes hold four for the float radius and four for each of the two ints; source
        // does not enter the key.
        messageDigest.update(ByteBuffer.allocate(12).putFloat(radius).putInt(iterations).putInt(inset).array());
    }

    public BlurTransformation(Object source, float radius, int iterations, int inset) {
        this.radius = radius;
        this.iterations = iterations;
        this.source = source;
        this.inset = inset;
    }

    @Override
    public int hashCode() {
        return -1539244728;
    }
}
