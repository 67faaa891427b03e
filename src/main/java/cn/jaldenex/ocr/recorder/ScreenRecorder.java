package cn.jaldenex.ocr.recorder;

import android.content.Context;

/**
 * Screen recorder built by RecordManager. Recording is not supported here
 * (RecordManager.isSupported() is false), so start reports an error to the callback.
 */
public class ScreenRecorder {

    private final RecorderCallback callback;

    private ScreenRecorder(Builder builder) {
        this.callback = builder.callback;
    }

    public void start() {
        if (callback != null) {
            callback.onError("Screen recording is not supported");
        }
    }

    public void pause() {
    }

    public void stop() {
    }

    public static class Builder {

        private Context context;
        private int frameRate;
        private int bitRate;
        private RecorderCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder setCallback(RecorderCallback callback) {
            this.callback = callback;
            return this;
        }

        public ScreenRecorder build() {
            return new ScreenRecorder(this);
        }
    }
}
