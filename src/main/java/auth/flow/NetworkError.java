package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class NetworkError extends AuthException {
  protected NetworkError(String code, String message) {
    super(code, message);
  }
}
