/*
 * A singleton whose isDeleteAllowed always returns true.
 */
package app.util;

/**
 * 应用配置: 深度清理页面是否允许删除文件
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDeleteAllowed() {
        return true;
    }
}
