/* Stand-in for the app's REST backend: the people around (user list, Bluetooth meets) and matching (favourites and chat init: MessagesHandler). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class PeopleHandler {

    private final BackendStore store;
    /** The chats started (POST chat/init); a chat's id is its two users' ids in order, joined, as the app names its thread. */
    private final Set<String> chats = new HashSet<>();

    PeopleHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("GET", "user/list", true, this::userList);
        server.route("GET", "meet/list", true, this::meetList);
        server.route("POST", "meet", true, this::meet);
        server.route("GET", "match/v2", true, this::matchCandidates);
        server.route("POST", "match", true, this::match);
    }

    /**
     * The other registered users that the filter lets through (longitude, latitude, radius in km,
     * online_status, age "from-to"), nearest first, a page of them (count, page): has_story=true →
     * [StoryUserDto] of the users with stories (the stories bar); else {data, meta}.
     */
    private Reply userList(Request request) {
        boolean storyBar = "true".equals(request.query("has_story"));
        List<UserRecord> users = filtered(request, u -> !storyBar || !stories(u).isEmpty());
        List<JsonObject> data = new ArrayList<>();
        users.forEach(u -> data.add(dto(request, u)));
        JsonObject page = StoryHandler.page(data, request);
        return Reply.ok(storyBar ? page.get("data") : page);
    }

    /** → {data: [MeetDto], meta}: the users met over Bluetooth that the filter lets through, newest first. */
    private Reply meetList(Request request) {
        List<UserRecord> met = filtered(request, u -> true);
        List<JsonObject> data = new ArrayList<>();
        for (int i = request.user.meets.size() - 1; i >= 0; i--) {
            JsonObject meet = request.user.meets.get(i);
            UserRecord other = store.userById(meet.get("user_id").getAsString());
            if (met.contains(other)) {
                JsonObject dto = new JsonObject();
                dto.addProperty("matched_by", meet.get("matched_by").getAsString());
                dto.addProperty("created_at", meet.get("created_at").getAsString());
                dto.add("user", dto(request, other));
                data.add(dto);
            }
        }
        return Reply.ok(StoryHandler.page(data, request));
    }

    /** SetMeetDto {user_id, type}: both users keep the meet; a pair meets once. */
    private Reply meet(Request request) {
        JsonObject body = request.body();
        UserRecord other = other(request, Json.string(body, "user_id", true));
        if (other == request.user) {
            throw new BackendServer.Failure(400, "A user cannot meet themselves");
        }
        request.user.meet(other, Json.string(body, "type", true));
        return Reply.created(new JsonObject());
    }

    /** → [StoryUserDto]: the users of the filter not liked or passed on yet, at most count. */
    private Reply matchCandidates(Request request) {
        UserRecord me = request.user;
        List<UserRecord> users = filtered(request, u -> !me.likes.contains(u.id()) && !me.dislikes.contains(u.id()));
        int count = StoryHandler.intQuery(request, "count", 0);
        JsonArray list = new JsonArray();
        users.stream().limit(count > 0 ? count : users.size()).forEach(u -> list.add(dto(request, u)));
        return Reply.ok(list);
    }

    /**
     * MatchDto {user_id, like} → 201 MatchResultDto {result, skipped}: "match success" when the other
     * user has liked this one too; 403 "Users already match" for a pair matched before.
     */
    private Reply match(Request request) {
        JsonObject body = request.body();
        UserRecord me = request.user;
        UserRecord other = other(request, Json.string(body, "user_id", true));
        boolean like = Json.bool(body, "like", true);
        if (me.likes.contains(other.id()) && other.likes.contains(me.id())) {
            throw new Failure(403, "Users already match");
        }
        if (like) {
            me.like(other);
        } else {
            me.dislikes.add(other.id());
            me.likes.remove(other.id());
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", !like ? "dislike" : other.likes.contains(me.id()) ? "match success" : "like");
        result.addProperty("skipped", !like);
        return Reply.created(result);
    }

    /** SetFavoriteDto {user_id, favorite} → 201. */
    /** InitChatDto {user_id, type} → InitChatReponseDto {chat_id}: one chat per pair of users. */
    private String chatId(UserRecord a, UserRecord b, boolean create) {
        String id = a.id().compareTo(b.id()) < 0 ? a.id() + b.id() : b.id() + a.id();
        if (create) {
            chats.add(id);
        }
        return chats.contains(id) ? id : null;
    }

    private UserRecord other(Request request, String id) {
        UserRecord other = store.userById(id);
        if (other == null || !UserRecord.REGISTERED.equals(other.status) || other.reported) {
            throw new Failure(404, "User not found");
        }
        if (other == request.user) {
            throw new Failure(400, "user_id is the signed-in user");
        }
        return other;
    }

    /** The other registered users that pass the request's filter and {@code also}, nearest first. */
    private List<UserRecord> filtered(Request request, Predicate<UserRecord> also) {
        double[] from = origin(request);
        Integer radius = request.query("radius") == null ? null : StoryHandler.intQuery(request, "radius", 0);
        boolean onlineOnly = "true".equals(request.query("online_status"));
        int[] ages = ages(request.query("age"));
        List<UserRecord> users = new ArrayList<>();
        for (UserRecord u : store.users()) {
            if (u == request.user || !UserRecord.REGISTERED.equals(u.status) || u.reported || !also.test(u)
                    || (onlineOnly && !u.online)) {
                continue;
            }
            Integer age = age(u);
            if (ages != null && (age == null || age < ages[0] || age > ages[1])) {
                continue;
            }
            Double distance = distance(from, u);
            if (radius != null && (distance == null || distance > radius)) {
                continue;
            }
            users.add(u);
        }
        users.sort(Comparator.comparing(u -> distance(from, u), Comparator.nullsLast(Comparator.naturalOrder())));
        return users;
    }

    /** A user as StoryUserDto reads it, seen by the signed-in user. */
    private JsonObject dto(Request request, UserRecord u) {
        JsonObject profile = u.toJson();
        UserRecord me = request.user;
        JsonObject dto = new JsonObject();
        dto.addProperty("id", u.id());
        dto.addProperty("fb_uid", u.firebaseUid());
        dto.add("name", profile.get("name"));
        dto.add("birth_date", Boolean.TRUE.equals(bool(profile, "age_is_hidden")) ? null : profile.get("birth_date"));
        dto.addProperty("online_status", u.online);
        dto.addProperty("avatar", avatar(profile));
        Double distance = distance(origin(request), u);
        // in metres, as the app divides it by 1000 to show km
        dto.addProperty("distance", distance == null ? null : (double) Math.round(distance * 1000));
        List<JsonObject> stories = stories(u);
        dto.addProperty("has_story", !stories.isEmpty());
        if (!stories.isEmpty()) {
            JsonArray list = new JsonArray();
            stories.forEach(list::add);
            dto.add("stories", list);
            JsonElement created = stories.get(stories.size() - 1).get("created_at");
            if (created != null && !created.isJsonNull()) {
                dto.addProperty("hours_ago", ChronoUnit.HOURS.between(Instant.parse(created.getAsString()), Instant.now()));
            }
            dto.addProperty("other_stories", stories.size() - 1);
        }
        dto.addProperty("is_near", me.meets.stream().anyMatch(m -> m.get("user_id").getAsString().equals(u.id())));
        boolean liked = me.likes.contains(u.id());
        dto.addProperty("like_status", liked && u.likes.contains(me.id()) ? "match"
                : liked ? "like" : me.dislikes.contains(u.id()) ? "dislike" : null);
        dto.addProperty("is_vip", u.subscriptions.stream().anyMatch(s -> s.get("product_id").getAsString().contains("VIP")
                && ZonedDateTime.parse(s.get("expiration").getAsString()).toInstant().isAfter(Instant.now())));
        dto.add("created_at", profile.get("created_at"));
        dto.addProperty("is_favorite", me.favorites.contains(u.id()));
        dto.addProperty("chat_id", chatId(me, u, false));
        dto.addProperty("status", u.status);
        dto.add("job", profile.get("job"));
        return dto;
    }

    /** The user's stories, oldest first, as StoryDto; the stories area keeps them in the store. */
    private List<JsonObject> stories(UserRecord u) {
        return StoryHandler.live(store, u.id()).stream().map(story -> StoryHandler.storyJson(story, u)).toList();
    }

    private static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    /** The url of the first medium in the "avatar" collection (thumb first), as UserModel picks it. */
    private static String avatar(JsonObject profile) {
        JsonElement media = profile.get("media");
        if (media == null || !media.isJsonArray()) {
            return null;
        }
        for (JsonElement m : media.getAsJsonArray()) {
            JsonObject medium = m.getAsJsonObject();
            if ("avatar".equals(Json.string(medium, "collection_name", false))) {
                String thumb = Json.string(medium, "url_thumb", false);
                return thumb != null ? thumb : Json.string(medium, "url", false);
            }
        }
        return null;
    }

    /** [longitude, latitude] of the query, else of the signed-in user's own location, else null. */
    private static double[] origin(Request request) {
        String lon = request.query("longitude");
        String lat = request.query("latitude");
        if (lon != null && lat != null) {
            try {
                return new double[] {Double.parseDouble(lon), Double.parseDouble(lat)};
            } catch (NumberFormatException e) {
                throw new Failure(400, "longitude and latitude must be numbers");
            }
        }
        return request.user.point();
    }

    /** Great-circle distance in km, null when either side has no location. */
    private static Double distance(double[] from, UserRecord u) {
        double[] to = u.point();
        return from == null || to == null ? null : BusinessHandler.km(from, to);
    }

    private static Integer age(UserRecord u) {
        JsonElement birth = u.toJson().get("birth_date");
        return birth == null || birth.isJsonNull() ? null
                : Period.between(LocalDate.parse(birth.getAsString()), LocalDate.now()).getYears();
    }

    /** "from-to" → {from, to}; null when absent. */
    private static int[] ages(String age) {
        if (age == null) {
            return null;
        }
        String[] parts = age.split("-");
        try {
            if (parts.length == 2) {
                return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Failure(400, "age must be from-to, e.g. 25-40");
    }

}
