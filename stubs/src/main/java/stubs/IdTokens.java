/*
 * Stand-in: the ID tokens of the Firebase Auth stand-in (com.google.firebase.auth) and their check by
 * the REST backend's replacement server (stubs.backend). Both run in the app's process here, so the
 * tokens are kept in memory; a token names the user it was issued to until it is revoked.
 */
package stubs;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IdTokens {

    /** What a verified token says about its user. */
    public static final class Claims {
        public final String uid;
        public final String email;
        public final String phoneNumber;

        Claims(String uid, String email, String phoneNumber) {
            this.uid = uid;
            this.email = email;
            this.phoneNumber = phoneNumber;
        }
    }

    private static final Map<String, Claims> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private IdTokens() {
    }

    /** Issues a new token for the user. */
    public static String issue(String uid, String email, String phoneNumber) {
        // A random hex string, not a signed JWT as Firebase issues, so no claims can be read from
        // the token itself.
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("id.");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        TOKENS.put(token.toString(), new Claims(uid, email, phoneNumber));
        return token.toString();
    }

    /** The claims of a token issued here and not revoked, else null. */
    public static Claims verify(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** Revokes every token of the user (sign-out, deletion). */
    public static void revokeAll(String uid) {
        TOKENS.values().removeIf(c -> c.uid.equals(uid));
    }
}
