package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class InvalidCredentialException extends AuthException {
    protected InvalidCredentialException(String code, String message) {
        super(code, message);
    }
}
