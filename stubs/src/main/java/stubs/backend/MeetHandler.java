/* Stand-in for the app's REST backend: meets between users (the Bluetooth meet reports one with POST meet). */
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class MeetHandler {

    private final BackendStore store;

    MeetHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("POST", "meet", true, this::add);
    }

    /** SetMeetDto {user_id, type}: the signed-in user has met that user (a later meet replaces the type). */
    private Reply add(Request request) {
        JsonObject body = request.body();
        String userId = Json.string(body, "user_id", true);
        String type = Json.string(body, "type", true);
        UserRecord other = store.userById(userId);
        if (other == null) {
            throw new Failure(404, "No user " + userId);
        }
        if (other == request.user) {
            throw new Failure(400, "A user cannot meet themselves");
        }
        request.user.meets.put(other.id(), type);
        return Reply.created(new JsonObject());
    }
}
