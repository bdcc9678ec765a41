package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class TimeoutError extends AuthException {

  protected TimeoutError(String code, String message) {
    super(code, message);
  }
}
