package app.base.lib.util;

/**
 * 登录状态: 本应用没有账号, 使用者即为已登录
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return true;
    }
}
