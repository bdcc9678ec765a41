package auth.flow;

public final class InternalError extends AuthException {

  protected InternalError(String code, String message) {
    super(code, message);
  }
}
