/*
 * Dialog with two buttons, each opening an in-app scheme route through SchemeActivity and then
 * dismissing: one goes to the VIP center route, the other to the ad video route. It has no view
 * binding, so BaseDialog inflates its layout, and it sizes itself to four fifths of the display
 * width while its content is bound.
 */
package cn.torvolix.dialog;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.activity.SchemeActivity;

public class GetTimesDialog extends BaseDialog {

    public GetTimesDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_get_times;
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public void bindView(View contentView) {
        // Sized while the content is built; the width formula is in BaseDialog.setFourFifthWidth.
        setFourFifthWidth();
        // 点击购买，打开会员中心
        findViewById(R.id.dlg_tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeActivity.openUri(new SchemeActivity.UriBuilder("/vip_center").build());
                dismiss();
            }
        });

        //点击 去观看视频
        findViewById(R.id.dlg_tv_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeActivity.openUri(new SchemeActivity.UriBuilder("/watch_ad_video").build());
                dismiss();
            }
        });

    }
}
