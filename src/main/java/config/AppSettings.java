package config;

/**
 * Settings read from outside the code.
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Where files are uploaded: the system property upload.domain, else the API server's "upload"
     * path.
     */
    public String getUploadDomain() {
        return System.getProperty("upload.domain", String.format(ApiConfig.getBaseUrl(), "upload"));
    }
}
