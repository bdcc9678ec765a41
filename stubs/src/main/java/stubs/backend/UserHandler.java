/* Stand-in for the app's REST backend: the signed-in user's own record (profile, settings, deletion). */
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.List;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class UserHandler {

    private static final List<String> GPS_PERMISSIONS = List.of("in-use", "always", "never", "unknown");

    private final BackendStore store;

    UserHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("GET", "user", true, this::me);
        server.route("PUT", "user", true, this::updateProfile);
        server.route("DELETE", "user", true, this::delete);
        server.route("PUT", "user/language", true, this::setLanguage);
        server.route("PUT", "user/location", true, this::setLocation);
        server.route("PUT", "user/online_status", true, this::setOnline);
        server.route("PUT", "user/gps-permission", true, this::setGpsPermission);
    }

    /** → UserDto, has_story from the story area. */
    private Reply me(Request request) {
        JsonObject json = request.user.toJson();
        json.addProperty("has_story", !StoryHandler.live(store, request.user.id()).isEmpty());
        return Reply.ok(json);
    }

    /** CreateUserDto → UserDto, registered. */
    private Reply updateProfile(Request request) {
        request.user.updateProfile(request.body(), store);
        return Reply.ok(request.user.toJson());
    }

    /**
     * The account is closed: every other sign-in stops working, the deleting one signs itself out next
     * (auth/logout); signing in again finds the profile, not registered.
     */
    private Reply delete(Request request) {
        UserRecord user = request.user;
        user.status = UserRecord.DELETED;
        user.online = false;
        user.deviceTokens.clear();
        user.touch();
        store.revokeAll(user, request.bearer());
        return Reply.ok(new JsonObject());
    }

    /** SetUserLanguageDto {language}: the language of the app, for what the backend sends the user. */
    private Reply setLanguage(Request request) {
        String language = Json.string(request.body(), "language", true);
        if (!language.matches("[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,8})*")) {
            throw new BackendServer.Failure(400, "language must be a language code");
        }
        request.user.appLanguage = language;
        return Reply.ok(new JsonObject());
    }

    /** SetLocationDto {location: LocationDto}. */
    private Reply setLocation(Request request) {
        request.user.setLocation(Json.object(request.body(), "location", true));
        return Reply.ok(new JsonObject());
    }

    /** OnlineStatusDto {online_status}. */
    private Reply setOnline(Request request) {
        request.user.online = Json.bool(request.body(), "online_status", true);
        return Reply.ok(new JsonObject());
    }

    /** UserGPSPermissionDto {"gps-permission": in-use | always | never | unknown}. */
    private Reply setGpsPermission(Request request) {
        request.user.gpsPermission = Json.oneOf(request.body(), "gps-permission", GPS_PERMISSIONS, true);
        return Reply.ok(new JsonObject());
    }
}
