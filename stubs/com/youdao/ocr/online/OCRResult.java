// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

public class OCRResult {
    private final List<Region> regions = new ArrayList<>();

    public List<Region> getRegions() {
        return regions;
    }
}
