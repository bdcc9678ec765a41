/* Stand-in for the app's REST backend: other users' profiles and what one does with them (detail, block,
   report; the list: PeopleHandler; seen and favorite: MessagesHandler), and the profile editor's avatar and job look-ups (media upload and
   hobbies: SignUpHandler). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class ProfileHandler {

    private static final List<String> REPORT_TYPES = List.of("fake", "inappropriate");

    private final BackendStore store;
    /** The bytes of each uploaded medium and who uploaded it, by media id. */

    ProfileHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("PUT", "user/avatar", true, this::setAvatar);
        server.route("GET", "user/{id}", true, this::detail);
        server.route("POST", "user/{id}/block", true, this::block);
        server.route("POST", "user/{id}/report", true, this::report);
        server.route("GET", "job/search", true, this::jobs);
    }

    /** Another user's profile as UserDto, with the caller's view of it; 404 for a closed or blocking account. */
    private Reply detail(Request request) {
        UserRecord me = request.user;
        UserRecord other = other(request);
        JsonObject json = other.toJson();
        json.remove("email");
        double[] from = point(null, null, me);
        json.add("distance", distance(from, other));
        json.addProperty("is_favorite", me.favorites.contains(other.id()));
        json.add("like_status", null);
        json.addProperty("has_story", false);
        json.addProperty("is_near", false);
        json.addProperty("is_vip", !other.subscriptions.isEmpty());
        json.addProperty("story_muted", false);
        json.addProperty("is_new", other.seen.isEmpty() && !me.seen.contains(other.id()));
        json.addProperty("is_boosted", false);
        return Reply.ok(json);
    }

    /** The caller no longer sees the user, nor the user the caller. */
    private Reply block(Request request) {
        UserRecord other = other(request);
        request.user.blocked.add(other.id());
        request.user.favorites.remove(other.id());
        return Reply.ok(new JsonObject());
    }

    /** ReportUserDto {type}: kept on the reported user for moderation. */
    private Reply report(Request request) {
        UserRecord other = other(request);
        String type = Json.oneOf(request.body(), "type", REPORT_TYPES, true);
        other.reportsReceived.add(request.user.id() + ":" + type);
        return Reply.ok(new JsonObject());
    }

    /** UpdateAvatarDto {media_id}: an uploaded medium becomes the avatar. */
    private Reply setAvatar(Request request) {
        String id = Json.string(request.body(), "media_id", true);
        JsonObject media = store.media.get(id);
        if (media == null || !request.user.id().equals(store.mediaOwners.get(id))) {
            throw new Failure(400, "Unknown media: " + id);
        }
        request.user.setAvatar(media);
        return Reply.ok(new JsonObject());
    }

    /** The jobs that profiles hold whose names contain q, at most count, each once. */
    private Reply jobs(Request request) {
        String q = lower(request.query("q"));
        int count = intQuery(request, "count", 5);
        JsonArray found = new JsonArray();
        for (UserRecord user : store.users()) {
            JsonElement job = user.toJson().get("job");
            if (job != null && !job.isJsonNull() && lower(job.getAsString()).contains(q)
                    && !found.contains(job) && found.size() < count) {
                found.add(job.getAsString());
            }
        }
        return Reply.ok(found);
    }

    private UserRecord other(Request request) {
        UserRecord other = store.userById(request.param("id"));
        if (other == null || !visible(request.user, other) && !request.user.blocked.contains(other.id())) {
            throw new Failure(404, "User not found");
        }
        return other;
    }

    private UserRecord userOf(JsonObject body) {
        UserRecord other = store.userById(Json.string(body, "user_id", true));
        if (other == null || UserRecord.DELETED.equals(other.status)) {
            throw new Failure(404, "User not found");
        }
        return other;
    }

    private static boolean visible(UserRecord me, UserRecord other) {
        return other != me && UserRecord.REGISTERED.equals(other.status) && !other.reported
                && !me.blocked.contains(other.id()) && !other.blocked.contains(me.id());
    }

    /** A user as StoryUserDto reads it. */
    private static JsonObject storyUser(UserRecord me, UserRecord other, double[] from) {
        JsonObject profile = other.toJson();
        JsonObject user = new JsonObject();
        for (String key : List.of("id", "fb_uid", "name", "birth_date", "online_status", "created_at", "job")) {
            user.add(key, profile.get(key));
        }
        user.add("avatar", null);
        for (JsonElement media : profile.getAsJsonArray("media")) {
            if ("avatar".equals(media.getAsJsonObject().get("collection_name").getAsString())) {
                user.add("avatar", media.getAsJsonObject().get("url"));
            }
        }
        user.add("distance", distance(from, other));
        user.addProperty("has_story", false);
        user.addProperty("is_near", false);
        user.addProperty("is_vip", !other.subscriptions.isEmpty());
        user.addProperty("is_favorite", me.favorites.contains(other.id()));
        user.addProperty("is_new", !me.seen.contains(other.id()));
        user.addProperty("is_boosted", false);
        user.addProperty("status", other.status);
        user.add("stories", new JsonArray());
        return user;
    }

    /** [longitude, latitude] from the query, else the caller's profile location, else null. */
    private static double[] point(String longitude, String latitude, UserRecord me) {
        if (longitude != null && latitude != null) {
            try {
                return new double[] {Double.parseDouble(longitude), Double.parseDouble(latitude)};
            } catch (NumberFormatException e) {
                throw new Failure(400, "longitude and latitude must be numbers");
            }
        }
        return me.point();
    }

    /** Great-circle distance in km, rounded to 0.1; null when either place is unknown. */
    private static JsonElement distance(double[] from, UserRecord other) {
        double[] to = other.point();
        if (from == null || to == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        return new com.google.gson.JsonPrimitive(Math.round(BusinessHandler.km(from, to) * 10) / 10.0);
    }

    private static double distanceOf(JsonObject user) {
        JsonElement d = user.get("distance");
        return d.isJsonNull() ? Double.MAX_VALUE : d.getAsDouble();
    }

    private static boolean inAge(JsonObject user, String range) {
        String[] bounds = range.split("-");
        if (bounds.length != 2) {
            throw new Failure(400, "age must be from-to");
        }
        int age = Period.between(LocalDate.parse(user.get("birth_date").getAsString()), LocalDate.now()).getYears();
        return age >= Integer.parseInt(bounds[0].trim()) && age <= Integer.parseInt(bounds[1].trim());
    }

    private static int intQuery(Request request, String name, int fallback) {
        String value = request.query(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a whole number");
        }
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

}
