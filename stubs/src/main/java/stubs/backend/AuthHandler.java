/* Stand-in for the app's REST backend: the auth area (sign-in with a Firebase ID token, token refresh, sign-out). */
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.IdTokens;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class AuthHandler {

    private final BackendStore store;

    AuthHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("POST", "auth/login", false, this::login);
        server.route("GET", "auth/refresh", false, this::refresh);
        server.route("POST", "auth/logout", false, this::logout);
    }

    /** SignInDto {token, fcm_token} → 201 LoginResponse; the user of a new Firebase uid is added, not registered. */
    private Reply login(Request request) {
        JsonObject body = request.body();
        IdTokens.Claims claims = IdTokens.verify(Json.string(body, "token", true));
        if (claims == null) {
            throw new BackendServer.Failure(400, "Invalid Firebase token");
        }
        String fcmToken = Json.string(body, "fcm_token", false);
        UserRecord user = store.userByFirebaseUid(claims.uid);
        if (user == null) {
            user = store.addUser(claims.uid, claims.email, null);
        } else if (UserRecord.DELETED.equals(user.status)) {
            user.status = UserRecord.NOT_REGISTERED;
            user.touch();
        }
        if (fcmToken != null && !fcmToken.isBlank()) {
            user.deviceTokens.add(fcmToken);
        }
        return Reply.created(accessToken(store.issueToken(user)));
    }

    /** Bearer token, valid or expired → 200 TokenDto with a new one. */
    private Reply refresh(Request request) {
        return Reply.ok(accessToken(store.refresh(request.bearer())));
    }

    /**
     * LogoutDto {fcm_token} → 201; the device stops getting pushes and the bearer token stops working.
     * A user that moderation blocked may still sign out (the app signs a reported user out).
     */
    private Reply logout(Request request) {
        String fcmToken = Json.string(request.body(), "fcm_token", false);
        UserRecord user = store.signedInUser(request.bearer());
        user.deviceTokens.remove(fcmToken);
        user.online = false;
        store.revoke(request.bearer());
        return Reply.created(new JsonObject());
    }

    private static JsonObject accessToken(String token) {
        JsonObject json = new JsonObject();
        json.addProperty("access_token", token);
        return json;
    }
}
