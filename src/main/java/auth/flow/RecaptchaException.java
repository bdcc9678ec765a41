package auth.flow;

/**
 * Passes null for both the code and the message to AuthException.
 */
public final class RecaptchaException extends AuthException {
    protected RecaptchaException() {
        super(null, null);
    }
}
