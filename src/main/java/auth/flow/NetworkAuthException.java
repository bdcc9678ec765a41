package auth.flow;

/**
 * Passes null for both the code and the message to AuthException.
 */
public class NetworkAuthException extends AuthException {
    protected NetworkAuthException() {
        super(null, null);
    }
}
