// Stand-in for the Facebook Login SDK's LoginManager (com.facebook.login): a login hands back the account set on the device, or is cancelled.
package com.facebook.login;

import android.app.Activity;
import com.facebook.AccessToken;
import java.util.Collection;

public class LoginManager {
    public static final Companion Companion = new Companion();
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken account;

    public static final class Companion {
        private Companion() {}

        public LoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Test/start hook, not in the real SDK: the Facebook account signed in on the device (in the
     * Facebook app or browser), which a login hands back; null, and logins are cancelled.
     */
    public static synchronized void setAccount(AccessToken token) {
        account = token;
    }

    /** Ends at once: the device's account becomes the current token; with none set the login is cancelled and the current token stays as it was. */
    public void logIn(Activity activity, Collection<String> permissions) {
        // The activity and permissions are ignored; the SDK's manager starts a login activity and
        // reports the result through a registered callback.
        AccessToken token;
        synchronized (LoginManager.class) {
            token = account;
        }
        if (token != null) AccessToken.setCurrentAccessToken(token);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
