package auth.flow;

/**
 * Passes its code and message on to AuthException.
 */
public final class InvalidArgumentError extends AuthException {

  protected InvalidArgumentError(String code, String message) {
    super(code, message);
  }
}
