// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

public class OCRParameters {
    final String source;
    final int timeout;
    final String lanType;

    private OCRParameters(Builder builder) {
        this.source = builder.source;
        this.timeout = builder.timeout;
        this.lanType = builder.lanType;
    }

    public static class Builder {
        private String source;
        private int timeout = 30000;
        private String lanType = RecognizeLanguage.AUTO.getCode();

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * In milliseconds.
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder lanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        public OCRParameters build() {
            return new OCRParameters(this);
        }
    }
}
