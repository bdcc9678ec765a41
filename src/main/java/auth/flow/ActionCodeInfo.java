package auth.flow;

/**
 * Carries an email and credential beside the code and message of AuthException.
 */
public final class ActionCodeInfo extends AuthException {
  public String email;
  public AuthCredential credential;

  protected ActionCodeInfo(String code, String message) {
    super(code, message);
  }
}
