/* Stand-in for the sign-in service (not rebuilt here): there are no accounts to sign in to, so the
 * user counts as signed in and the chat clean's delete can run. */
package app.base.lib.util;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return true;
    }
}
