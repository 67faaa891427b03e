/*
 * Shows a floating label that counts down three seconds, starts screen recording with itself as
 * the callback, and then shows elapsed time. The countdown is a runnable that reposts itself every
 * second. onStart runs a Timer whose background thread sends a tick count to the handler once a
 * second, and the handler restyles the label and prints the time. Tapping the label cancels a
 * pending countdown and pauses and stops recording. onFinish or onError cancel the timer so the
 * time stops advancing.
 */
package cn.jaldenex.ocr.floating;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.helper.OcrResultDispatcher;
import cn.jaldenex.ocr.recorder.RecordManager;
import cn.jaldenex.ocr.recorder.RecorderCallback;
import app.util.ScreenMetrics;
import app.util.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownFloatingWindow extends BaseFloatingView implements RecorderCallback {

    private TextView timeText;

    private Runnable updateTask;

    private int remainingSeconds = 0;

    public CountdownFloatingWindow() {
        // Initial x is 10 raw pixels and y is 70 dp; onConfigurationChanged replaces both with dp
        // values.
        position = new int[]{10, ScreenMetrics.getInstance().dpToPx(70.0F)};
    }

    private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this window; message
     * what carries the seconds since onStart.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int m = msg.what;
            timeText.setBackground(getResources2().getDrawable(Resources2.Drawables.countdownBgRunning));
            timeText.setTextColor(getResources2().getColor(Resources2.ThemeStyle.textColorRunning));
            timeText.setText(formatTime(m));
        }
    };

    /**
     * Zero-pads each field to two digits and adds hours only once one has passed: 65 gives
     * "01:05", and 3725 gives "01:02:05".
     */
    private String formatTime(int time) {
        StringBuilder sb = new StringBuilder();
        int hours = time / 3600;
        int mins = time / 60 % 60;
        int seconds = time % 60;

        if (hours > 0) {
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours);
            sb.append(":");
        }

        if (mins < 10) {
            sb.append("0");
        }
        sb.append(mins);
        sb.append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        return Resources2.LayoutRes.countdownLayout;
    }

    @Override
    public void onStart() {
        // Ticks start at once and repeat every 1000 ms on the Timer's own thread, so the task only
        // posts messages and the handler touches the view.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public int counter = 0;

            public void run() {
                Message message = new Message();
                message.what = counter++;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    public void pause() {

    }

    @Override
    public void initView() {
        super.initView();
        timeText = contentView.findViewById(Resources2.ViewIds.countdownText);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing updateTask keeps an unfinished countdown from starting a recording
                // after this tap.
                ThreadUtils.removeCallbacks(updateTask);
                RecordManager.getInstance().pauseRecord();
                RecordManager.getInstance().stopRecord();
                OcrResultDispatcher.getInstance().onStart();
            }
        });
    }

    public void startCountdown() {
        // 开始倒计时
        remainingSeconds = 3;
        timeText.setBackground(getResources2().getDrawable(Resources2.Drawables.countdownBgStart));
        timeText.setTextColor(getResources2().getColor(Resources2.ThemeStyle.textColorStart));
        timeText.setText(String.format(getResources2().getString(Resources2.StringRes.countdownFormat), remainingSeconds));
        // Trace: the label shows 3 now, 2 after one second and 1 after two. On the third run the
        // count hits 0 and recording starts, so 0 is never shown.
        ThreadUtils.postDelayed(updateTask = new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                if (remainingSeconds <= 0) {
                    RecordManager.getInstance().startRecord(CountdownFloatingWindow.this);
                } else {
                    timeText.setText(String.format(getResources2().getString(Resources2.StringRes.countdownFormat), remainingSeconds));
                    // 进行倒计时
                    ThreadUtils.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onFinish(String outputFilePath) {
        // timer is null if onStart never ran.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onError(String msg) {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Returns before touching position, so a change that arrives before initView is not
        // remembered.
        if (contentView == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            position[0] = ScreenMetrics.getInstance().dpToPx(30.0F);
            position[1] = ScreenMetrics.getInstance().dpToPx(30.0F);
        } else {
            position[0] = ScreenMetrics.getInstance().dpToPx(5.0F);
            position[1] = ScreenMetrics.getInstance().dpToPx(70.0F);
        }
        updatePosition(contentView, position[0], position[1]);
    }
}
