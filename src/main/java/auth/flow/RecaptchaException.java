package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class RecaptchaException extends AuthException {
    protected RecaptchaException(String code, String message) {
        super(code, message);
    }
}
