package auth.flow;

/**
 * Carries no error code or message of its own.
 */
public final class TimeoutError extends AuthException {

  protected TimeoutError() {
    super(null, null);
  }
}
