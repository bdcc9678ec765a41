package auth.flow;

import checks.Checks;
import errors.BaseException;

/**
 * Base auth error that carries a code, which must be non-empty.
 */
public class AuthException extends BaseException {
    public final String code;

    public AuthException(String code, String message) {
        super(message);
        Checks.notEmpty(code);
        this.code = code;
    }
}
