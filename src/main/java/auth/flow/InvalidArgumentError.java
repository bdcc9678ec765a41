package auth.flow;

/**
 * Carries no error code or message of its own.
 */
public final class InvalidArgumentError extends AuthException {

  protected InvalidArgumentError() {
    super(null, null);
  }
}
