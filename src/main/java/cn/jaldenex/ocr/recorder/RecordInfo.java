/*
 * Serializable holder for the file path, file name, title, output directory and MIME type of a
 * recording. Each field is a string that stays null until its setter is called, and no value is
 * checked or derived from another.
 */
package cn.jaldenex.ocr.recorder;

import java.io.Serializable;

public class RecordInfo implements Serializable {

    private String filePath;
    private String fileName;
    private String title;
    private String outputDir;
    private String mimeType;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }
}
