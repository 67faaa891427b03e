/*
 * Lets the user edit the floating ball settings in a dialog. bindView loads a FloatingSettings
 * object from FloatingSettingHelper, shows it in a radio group, two seek bars and two slide
 * switches, and only then attaches the listeners. Each later change is written into that config
 * and sent at once to CallbackDispatcher. The config is saved only when the complete label is
 * tapped, which also dismisses the dialog.
 */
package cn.torvolix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import app.ui.binding.BallSettingBinding;
import cn.jaldenex.ocr.floating.bean.FloatingSettings;
import cn.jaldenex.ocr.helper.CallbackDispatcher;
import cn.torvolix.R;
import cn.torvolix.utils.helper.FloatingSettingHelper;
import cn.torvolix.utils.helper.SlideSwitch;

public class BallSettingDialog extends BaseDialog<BallSettingBinding> implements SeekBar.OnSeekBarChangeListener, SlideSwitch.SwitchListener {
    /**
     * Loaded in bindView before any listener is attached, so the listener methods can use it
     * without a null check.
     */
    private FloatingSettings config;

    public BallSettingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ball_setting;
    }

    @Override
    public void onStateChanged(View v, boolean state) {
        // Switches are told apart by view equality. Auto-welt also toggles translation in
        // CallbackDispatcher, auto-hide toggles cropping, and any other view is ignored.
        if (v.equals(binding.autoWeltCheck)) {
            config.setAutoWelt(state);
            CallbackDispatcher.getInstance().setTranslateEnabled(state);
            // 自动吸边
        } else if (v.equals(binding.autoHideCheck)) {
            // 自动隐藏
            config.setAutoHide(state);
            CallbackDispatcher.getInstance().setCropEnabled(state);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls made after the listeners are
        // attached are forwarded too; seek bars with other ids do nothing.
        switch (seekBar.getId()) {
            case R.id.seek_ball_size:
                // 设置小球大小
                config.setSizeProgress(progress);
                CallbackDispatcher.getInstance().setMaxLines(progress);
                break;
            case R.id.seek_ball_transparency:
                // 设置小球透明度
                config.setTransparencyProgress(progress);
                CallbackDispatcher.getInstance().setTextSize(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void bindView(View view) {
        setFourFifthWidth();
        // 设置对话框不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 读取悬浮球设置
        config = FloatingSettingHelper.getInstance().getFloatingSetting();
        // The mode is checked before the group's listener exists, so restoring the saved mode does
        // not call setAutoRotate.
        if (config.isFullTranslation()) {
            binding.translateRadioGroup.check(R.id.rb_ball_full_translate);
        } else {
            binding.translateRadioGroup.check(R.id.rb_ball_regional_translate);
        }
        // Progress and switch states are restored before the listeners below are attached, so
        // loading sends nothing to CallbackDispatcher.
        binding.transparencySeek.setProgress(config.getTransparencyProgress());
        binding.sizeSeek.setProgress(config.getSizeProgress());
        // 设置复选框状态
        binding.autoWeltCheck.setCheck(config.isAutoWelt());
        binding.autoHideCheck.setCheck(config.isAutoHide());
        binding.translateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mode is chosen by comparing the checked button's text with the
                // full-translation string, not by checkedId; any other text counts as regional.
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                String textNew = radioButton.getText().toString();
                if (getString(R.string.dlg_ball_full_translate).equals(textNew)) {
                    config.setFullTranslation(true);
                    CallbackDispatcher.getInstance().setAutoRotate(true);
                } else {
                    config.setFullTranslation(false);
                    CallbackDispatcher.getInstance().setAutoRotate(false);
                }
            }
        });
        // 设置监听
        binding.transparencySeek.setOnSeekBarChangeListener(this);
        binding.sizeSeek.setOnSeekBarChangeListener(this);
        binding.autoWeltCheck.setOnCheckListener(this);
        binding.autoHideCheck.setOnCheckListener(this);
        // 设置完成按钮
        binding.completeSettingLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only place config is persisted; CallbackDispatcher has already received
                // every change as it was made.
                FloatingSettingHelper.getInstance().saveFloatingSetting(config);
                dismiss();
            }
        });
    }

    @Override
    public BallSettingBinding createBinding() {
        return BallSettingBinding.inflate(LayoutInflater.from(context));
    }
}
