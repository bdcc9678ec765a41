package auth.flow;

/**
 * Carries no error code or message of its own.
 */
public final class CancelledError extends AuthException {

  protected CancelledError() {
    super(null, null);
  }
}
