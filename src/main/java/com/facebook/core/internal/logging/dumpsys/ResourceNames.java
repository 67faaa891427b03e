/*
 * Turns an Android resource id into a readable name, @package:type/entry or @type/entry, by asking
 * Resources for each part. Without a Resources object it falls back to # plus the id in hex.
 * getResourceName also uses that fallback when a lookup throws Resources.NotFoundException.
 */
package com.facebook.core.internal.logging.dumpsys;

import android.content.res.Resources;

import androidx.annotation.Nullable;

/**
 * 资源名相关
 */
class ResourceNames {
    private ResourceNames() {

    }

    /**
     * 获取资源名
     */
    public static String getResourceName(Object v, @Nullable Resources resources, int resId) {
        try {
            String resourceName = resourceNameOf(resources, resId);
            return resourceName;
        } catch (Resources.NotFoundException e) {
            return hexIdOf(resId);
        }
    }

    /**
     * 获取hex形式的资源id
     */
    private static String hexIdOf(int resId) {
        return "#" + Integer.toHexString(resId);
    }

    /**
     * 返回形式
     * "@" + packageName + ":" + typeName + "/" + entryName
     * 包id为0x7f时省略包名和冒号，例如 @type/entry
     */
    public static String resourceNameOf(@Nullable Resources resources, int resId) throws Resources.NotFoundException {
        if (resources == null) {
            return hexIdOf(resId);
        }

        String packageName = "";
        String safeSeparator = "";
        // For 0x7f010002 the top byte is 0x7f, so only the type and entry are fetched, giving
        // @type/entry.
        int packageId = packageIdOf(resId);
        if (packageId != 0x7f) {
            packageName = resources.getResourcePackageName(resId);
            safeSeparator = ":";
        }
        String categoryName = resources.getResourceTypeName(resId);
        String entryName = resources.getResourceEntryName(resId);

        // The capacity is the exact final length: the two 1s count the @ and the slash.
        StringBuilder b = new StringBuilder(
                1 + packageName.length() + safeSeparator.length() + categoryName.length() + 1 + entryName.length()
        );
        b.append("@").append(packageName).append(safeSeparator).append(categoryName).append("/").append(entryName);
        return b.toString();
    }

    /**
     * 获取包id
     */
    private static int packageIdOf(int resId) {
        // The unsigned shift keeps ids with the high bit set positive; for example, 0x01080000
        // yields 1.
        int i = (resId >>> 24) & 0xff;
        return i;
    }
}
