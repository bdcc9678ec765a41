package auth.flow;

/**
 * Passes null for both the code and the message to AuthException.
 */
public final class UserCollisionException extends AuthException {
    protected UserCollisionException() {
        super(null, null);
    }
}
