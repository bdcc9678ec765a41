package auth.flow;

/**
 * Passes null for both the code and the message to AuthException.
 */
public final class InvalidCredentialException extends AuthException {
    protected InvalidCredentialException() {
        super(null, null);
    }
}
