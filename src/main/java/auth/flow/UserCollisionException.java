package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class UserCollisionException extends AuthException {
    protected UserCollisionException(String code, String message) {
        super(code, message);
    }
}
