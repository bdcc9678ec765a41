package auth.flow;

/**
 * Carries no error code or message of its own.
 */
public final class NetworkError extends AuthException {
  protected NetworkError() {
    super(null, null);
  }
}
