/*
 * Passes a flag to a notification action builder that sets whether the action requires
 * authentication.
 */
package app.core4;

import android.app.Notification;

public final class AuthenticationApplier {

    public static void applyAuthenticationRequired(Notification.Action.Builder receiver, boolean param) {
        receiver.setAuthenticationRequired(param);
    }
}
