/*
 * Forwards code and message to NetworkAuthException; the protected constructor of a final class
 * limits creation to this package.
 */
package auth.flow;

public final class EmailLinkError extends NetworkAuthException {
  protected EmailLinkError(String code, String message) {
    super(code, message);
  }
}
