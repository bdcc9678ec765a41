package auth.flow;

import java.util.Map;

/** An id token together with its claims. */
public final class IdTokenClaims {
  /** The raw id token string. */
  public final String token;

  /** A map of the claims (key-value pairs) of the id token. */
  public final Map<String, Object> claims;

  /**
   * The claims map is stored as given, without a copy.
   */
  public IdTokenClaims(String token, Map<String, Object> claims) {
    this.token = token;
    this.claims = claims;
  }
}
