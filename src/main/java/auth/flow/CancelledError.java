package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class CancelledError extends AuthException {

  protected CancelledError(String code, String message) {
    super(code, message);
  }
}
