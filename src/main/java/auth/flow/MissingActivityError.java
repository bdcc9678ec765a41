package auth.flow;

/** Thrown when app verification needs a valid Activity to complete the reCAPTCHA flow. */
public final class MissingActivityError extends AuthException {

  /**
   * Uses a fixed error code so callers can match this failure without parsing the message.
   */
  public MissingActivityError() {
    super(
            "ERROR_MISSING_ACTIVITY",
            "App verification failed - a valid Activity is required to complete the Recaptcha flow");
  }
}
