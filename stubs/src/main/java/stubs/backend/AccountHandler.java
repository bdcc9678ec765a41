/* Stand-in for the app's REST backend: the account actions of the settings screen (suspend) and the user's feedback. */
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class AccountHandler {

    void register(BackendServer server) {
        server.route("POST", "user/suspend", true, this::suspend);
        server.route("GET", "feedback", true, this::feedback);
        server.route("POST", "feedback", true, this::addFeedback);
        server.route("PUT", "feedback", true, this::updateFeedback);
    }

    /** → 204. Only a registered account can be suspended; it stays so until the user unsuspends it. */
    private Reply suspend(Request request) {
        if (!UserRecord.REGISTERED.equals(request.user.status)) {
            throw new BackendServer.Failure(400, "Only a registered account can be suspended");
        }
        request.user.suspend();
        return Reply.noContent();
    }

    /** 200 with the user's feedback, 404 while the user has given none. */
    private Reply feedback(Request request) {
        if (request.user.feedback == null) {
            throw new BackendServer.Failure(404, "No feedback");
        }
        return Reply.ok(request.user.feedback);
    }

    /** AddFeedbackDto {message, rating} → 201; a second one is a conflict (PUT updates it). */
    private Reply addFeedback(Request request) {
        if (request.user.feedback != null) {
            throw new BackendServer.Failure(409, "Feedback exists");
        }
        request.user.feedback = checked(request.body());
        return Reply.created(new JsonObject());
    }

    private Reply updateFeedback(Request request) {
        if (request.user.feedback == null) {
            throw new BackendServer.Failure(404, "No feedback");
        }
        request.user.feedback = checked(request.body());
        return Reply.ok(new JsonObject());
    }

    /** A rating is -1 (none) or 1 to 5; a message or a rating must be given. */
    private static JsonObject checked(JsonObject body) {
        String message = Json.string(body, "message", false);
        int rating = body.has("rating") && !body.get("rating").isJsonNull() ? (int) Json.number(body, "rating") : -1;
        if (rating != -1 && (rating < 1 || rating > 5)) {
            throw new BackendServer.Failure(400, "rating must be from 1 to 5");
        }
        if ((message == null || message.isBlank()) && rating == -1) {
            throw new BackendServer.Failure(400, "message or rating is required");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("message", message);
        feedback.addProperty("rating", rating);
        return feedback;
    }
}
