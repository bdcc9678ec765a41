package auth.flow;

/**
 * Carries an email and credential but no error code or message.
 */
public final class ActionCodeInfo extends AuthException {
  public String email;
  public AuthCredential credential;

  protected ActionCodeInfo() {
    super(null, null);
  }
}
