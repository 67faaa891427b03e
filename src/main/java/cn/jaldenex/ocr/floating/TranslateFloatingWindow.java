/*
 * Shows a full-screen overlay that cannot be dragged, on which a FloatingTranslateContentView lays
 * out OCR results. showResults hands the results, screen size, orientation flag and cutting size
 * straight to that view. Tapping the results passes the current position to onSizeChanged.
 */
package cn.jaldenex.ocr.floating;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.bean.CuttingSizeBean;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.floating.widget.FloatingTranslateContentView;

import java.util.List;

public class TranslateFloatingWindow extends BaseFloatingView {

    private FloatingTranslateContentView translateView;

    public TranslateFloatingWindow() {
        position = new int[2];
    }

    @Override
    public int getLayoutId() {
        return Resources2.LayoutRes.translateLayout;
    }

    @Override
    public void initView() {
        super.initView();
        // From Android 9, the window may extend into a display cutout on the short edges, so the
        // overlay covers the whole screen there too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The translation overlay stays fixed and cannot be dragged.
        contentView.setCanMove(false);
        translateView = contentView.findViewById(Resources2.ViewIds.translateView);
        translateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSizeChanged(position[0], position[1]);
            }
        });
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void showResults(List<OCRResultBean> list, int screenWidth, int screenHeight, boolean horizontal, CuttingSizeBean cuttingSizeBean) {
        translateView.layoutResults(list, screenWidth, screenHeight, horizontal, cuttingSizeBean);
    }
}
