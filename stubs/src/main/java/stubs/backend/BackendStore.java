/* Stand-in for the app's REST backend: the data it holds, in memory. */
package stubs.backend;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users, bearer tokens and the tables the profile refers to. The server runs each request under
 * this object's lock; the public methods take it too, so a test may seed state while it runs.
 */
public final class BackendStore {

    /** How long a bearer token is valid; auth/refresh exchanges an expired one too. */
    static final long TOKEN_SECONDS = 3600;

    /** One bearer token; the tokens of one sign-in (login and its refreshes) share the login id. */
    private record Session(String userId, long expiresAt, String login) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, UserRecord> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** HobbyDto objects by lower-case name. */
    final Map<String, JsonObject> hobbies = new LinkedHashMap<>();
    /** MediaDto objects by id; the media area fills it, a profile refers to them. */
    final Map<String, JsonObject> media = new HashMap<>();
    /** The uploader's user id of each medium, by medium id; only the uploader uses or deletes it. */
    final Map<String, String> mediaOwners = new HashMap<>();
    /** The story area's data. */
    final StoryHandler.Stories stories = new StoryHandler.Stories();
    /** The business area's data: venues, their events, likes and visits. */
    final BusinessHandler.Venues venues = new BusinessHandler.Venues();

    /**
     * Adds the user of a Firebase uid. With a null profile the user is not registered yet; else the
     * profile, in the shape of PUT user's body, is checked as that call checks it and completes the
     * registration.
     */
    public synchronized UserRecord addUser(String firebaseUid, String email, JsonObject profile) {
        if (userByFirebaseUid(firebaseUid) != null) {
            throw new IllegalStateException("User exists: " + firebaseUid);
        }
        UserRecord user = new UserRecord(UUID.randomUUID().toString(), firebaseUid, email);
        users.put(user.id(), user);
        if (profile != null) {
            user.updateProfile(profile, this);
        }
        return user;
    }

    /** The ids of the media uploaded and not deleted. */
    public synchronized java.util.Set<String> mediaIds() {
        return java.util.Set.copyOf(media.keySet());
    }

    /** Every user, in the order they were added. */
    public synchronized java.util.List<UserRecord> users() {
        return java.util.List.copyOf(users.values());
    }

    public synchronized UserRecord userById(String id) {
        return users.get(id);
    }

    public synchronized UserRecord userByFirebaseUid(String firebaseUid) {
        return users.values().stream().filter(u -> u.firebaseUid().equals(firebaseUid)).findFirst().orElse(null);
    }

    /** A new bearer token for the user (a new sign-in), shaped as a JWT because the app reads its expiry. */
    public synchronized String issueToken(UserRecord user) {
        return issueToken(user, UUID.randomUUID().toString());
    }

    private String issueToken(UserRecord user, String login) {
        long now = Instant.now().getEpochSecond();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user.id());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + TOKEN_SECONDS);
        byte[] signature = new byte[32];
        random.nextBytes(signature);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String token = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(signature);
        sessions.put(token, new Session(user.id(), now + TOKEN_SECONDS, login));
        return token;
    }

    /** The user of a valid, unexpired token; else 401, and 403 once moderation has blocked the user. */
    synchronized UserRecord userFor(String token) {
        UserRecord user = signedInUser(token);
        if (user.reported) {
            throw new BackendServer.Failure(403, "Reported user");
        }
        return user;
    }

    /** The user of a valid, unexpired token, blocked or not (a blocked user may still sign out); else 401. */
    synchronized UserRecord signedInUser(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt() < Instant.now().getEpochSecond()) {
            throw new BackendServer.Failure(401, "Unauthenticated");
        }
        return users.get(session.userId());
    }

    /** Moderation's decision on reports: the user is blocked from every authenticated call. */
    public synchronized void block(UserRecord user) {
        user.reported = true;
    }

    /**
     * Exchanges a token issued here (expired or not) for a new one of the same sign-in; like a JWT, the
     * old one stays valid until it expires, so requests already under way with it still pass.
     */
    synchronized String refresh(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new BackendServer.Failure(401, "Unauthenticated");
        }
        return issueToken(users.get(session.userId()), session.login());
    }

    /** Signs out the sign-in of the token: every token of it stops working. */
    synchronized void revoke(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session != null) {
            sessions.values().removeIf(s -> s.login().equals(session.login()));
        }
    }

    /** Signs the user out of every sign-in but the one of the token kept. */
    synchronized void revokeAll(UserRecord user, String keep) {
        Session kept = keep == null ? null : sessions.get(keep);
        sessions.values().removeIf(s -> s.userId().equals(user.id()) && (kept == null || !s.login().equals(kept.login())));
    }
}
