/*
 * Builds a row with an icon, title, description and trailing arrow by inflating its own layout in
 * the constructor and filling it from XML attributes. The public setters each change one child,
 * and the description is set only through setDesc.
 */
package cn.torvolix.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.torvolix.R;
import cn.torvolix.StyleableIds;

/**
 * 用户对应项
 */
public class UserItemLayout extends LinearLayout {
    private ImageView iconView;
    private ImageView nextIcon;
    private TextView titleView;
    private TextView descView;

    /**
     * 初始化用户项对应布局
     */
    public UserItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the children here, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_user_item, this);
        iconView = findViewById(R.id.iv_item_icon);
        titleView = findViewById(R.id.tv_item_title);
        descView = findViewById(R.id.tv_item_desc);
        nextIcon = findViewById(R.id.iv_item_next);

        // attribute indices: 0 = image, 1 = show next icon, 2 = title
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ItemStyle.ATTRS);
        setImage(typedArray.getDrawable(0));
        setTitle(typedArray.getString(2));

        // Without the attribute the arrow is shown, since the default passed here is true.
        boolean showNextIcon = typedArray.getBoolean(1, true);
        setNextIconVisible(showNextIcon);
        // Recycling hands the array back for reuse, so it must come after the last read.
        typedArray.recycle();
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setImage(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNextIconVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = VISIBLE;
        } else {
            // GONE rather than INVISIBLE lets the row reclaim the arrow's space when it is hidden.
            visibility = GONE;
        }
        nextIcon.setVisibility(visibility);
    }
}
