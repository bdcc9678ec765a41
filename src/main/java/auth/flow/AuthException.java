/*
 * Firebase exception that carries a string error code, which must be non-empty and is checked
 * before it is stored.
 */
package auth.flow;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseException;

public class AuthException extends FirebaseException {
    public final String code;

    public AuthException(String code, String message) {
        super(message);
        Preconditions.checkNotEmpty(code);
        this.code = code;
    }
}
