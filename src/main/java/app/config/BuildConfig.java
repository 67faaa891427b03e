package app.config;

/**
 * BuildConfig
 */
public  final class BuildConfig {
    // 应用包名
    public static final String PACKAGE_NAME = "com.garnorio.views";

    // 构建类型
    public static final String BUILD_TYPE = "release";

    // 是否为DEBUG模式, true-调试模式
    public static final boolean DEBUG = false;
}
