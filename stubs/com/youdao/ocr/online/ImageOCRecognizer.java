// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

import android.content.Context;
import android.util.Base64;

import com.youdao.sdk.app.YouDaoApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Recognises the text of a Base64 image on a worker thread with "tesseract IMG stdout -l eng tsv",
 * killed after the parameters' timeout. The listener is called on that worker thread.
 */
public class ImageOCRecognizer {
    private final OCRParameters parameters;

    private ImageOCRecognizer(OCRParameters parameters) {
        this.parameters = parameters;
    }

    public static ImageOCRecognizer getInstance(OCRParameters parameters) {
        return new ImageOCRecognizer(parameters);
    }

    public void recognize(final String base64, final OCRListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File image = null;
                File output = null;
                try {
                    byte[] bytes;
                    try {
                        Context context = YouDaoApplication.getApplicationContext();
                        File dir = context != null ? context.getCacheDir() : null;
                        bytes = Base64.decode(base64, Base64.DEFAULT);
                        image = File.createTempFile("ocr", ".jpg", dir);
                        output = File.createTempFile("ocr", ".tsv", dir);
                        FileOutputStream fos = new FileOutputStream(image);
                        fos.write(bytes);
                        fos.close();
                    } catch (Exception e) {
                        listener.onError(OcrErrorCode.INVALID_IMAGE);
                        return;
                    }
                    OCRResult result;
                    try {
                        ProcessBuilder builder = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "eng", "tsv");
                        builder.redirectOutput(output);
                        // One thread: OpenMP's idle threads slow tesseract badly on a busy machine.
                        builder.environment().put("OMP_THREAD_LIMIT", "1");
                        builder.redirectError(ProcessBuilder.Redirect.appendTo(new File("/dev/null")));
                        Process process = builder.start();
                        if (!process.waitFor(parameters.timeout, TimeUnit.MILLISECONDS)) {
                            process.destroyForcibly();
                            listener.onError(OcrErrorCode.TIMEOUT);
                            return;
                        }
                        if (process.exitValue() != 0) {
                            listener.onError(OcrErrorCode.RECOGNIZE_FAILED);
                            return;
                        }
                        result = parseTsv(output);
                    } catch (Exception e) {
                        listener.onError(OcrErrorCode.RECOGNIZE_FAILED);
                        return;
                    }
                    listener.onResult(result, UUID.randomUUID().toString());
                } finally {
                    if (image != null) {
                        image.delete();
                    }
                    if (output != null) {
                        output.delete();
                    }
                }
            }
        }).start();
    }

    /**
     * TSV columns: level page_num block_num par_num line_num word_num left top width height conf
     * text. Level 2 rows (blocks) become regions, level 4 rows (lines) become lines, and the words
     * (level 5) of a line, joined by spaces, its text. Lines without words are dropped.
     */
    private static OCRResult parseTsv(File tsv) throws Exception {
        OCRResult result = new OCRResult();
        Region region = null;
        Rect_Line lineBox = null;
        StringBuilder lineText = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(tsv), StandardCharsets.UTF_8));
        try {
            String row = reader.readLine();
            while ((row = reader.readLine()) != null) {
                String[] cols = row.split("\t", -1);
                if (cols.length < 12) {
                    continue;
                }
                int level = Integer.parseInt(cols[0]);
                int left = Integer.parseInt(cols[6]);
                int top = Integer.parseInt(cols[7]);
                Rect_Line box = new Rect_Line(left, top, left + Integer.parseInt(cols[8]), top + Integer.parseInt(cols[9]));
                if (level <= 4) {
                    addLine(region, lineBox, lineText);
                    lineBox = null;
                    lineText = new StringBuilder();
                }
                if (level == 2) {
                    region = new Region(box);
                    result.getRegions().add(region);
                } else if (level == 4) {
                    lineBox = box;
                } else if (level == 5 && !cols[11].trim().isEmpty()) {
                    if (lineText.length() > 0) {
                        lineText.append(' ');
                    }
                    lineText.append(cols[11].trim());
                }
            }
            addLine(region, lineBox, lineText);
        } finally {
            reader.close();
        }
        // Blocks without text (pictures, rules) are left out.
        for (int i = result.getRegions().size() - 1; i >= 0; i--) {
            if (result.getRegions().get(i).getLines().isEmpty()) {
                result.getRegions().remove(i);
            }
        }
        return result;
    }

    private static void addLine(Region region, Rect_Line lineBox, StringBuilder lineText) {
        if (region != null && lineBox != null && lineText.length() > 0) {
            region.getLines().add(new Line(lineText.toString(), "en", lineBox));
        }
    }
}
