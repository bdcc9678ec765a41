package auth.flow;

public final class InternalError extends AuthException {

  protected InternalError() {
    super(null, null);
  }
}
