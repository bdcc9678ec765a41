package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public class NetworkAuthException extends AuthException {
    protected NetworkAuthException(String code, String message) {
        super(code, message);
    }
}
