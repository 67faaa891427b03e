/*
 * Events a screen recording reports: start, error message, pause, and finish with a file name.
 */
package cn.jaldenex.ocr.recorder;

public interface RecorderCallback {

    void onStart();

    void onError(String errorMsg);

    void pause();

    void onFinish(String fileName);
}
