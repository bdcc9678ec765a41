/* Stand-in for the app's REST backend: messages and social (likes received, who viewed me, favourites, chat threads). */
package stubs.backend;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * The chat threads themselves live in Firestore ({@code Threads_prod}), as the app reads them: chat/init
 * and chat/confirm write the thread document there, with the server's rights.
 */
final class MessagesHandler {

    private static final List<String> CHAT_TYPES = List.of("BOOST", "PROXIMITY", "MATCH");

    private final BackendStore store;
    /** User id → ids of the likers / viewers already listed to that user (no longer new). */
    private final Map<String, Set<String>> likesListed = new HashMap<>();
    private final Map<String, Set<String>> seenListed = new HashMap<>();
    /** User id → ids of the likers already told of by user/likes/new. */
    private final Map<String, Set<String>> likesAnnounced = new HashMap<>();

    MessagesHandler(BackendStore store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("GET", "match/like/list", true, this::likeList);
        server.route("GET", "user/likes/new", true, this::newLikes);
        server.route("GET", "seen/list", true, this::seenList);
        server.route("POST", "seen", true, this::seen);
        server.route("GET", "favorite/list", true, this::favoriteList);
        server.route("POST", "favorite", true, this::favorite);
        server.route("POST", "chat/init", true, this::initChat);
        server.route("POST", "chat/confirm", true, this::confirmChat);
        server.route("POST", "user/list-hashIds", true, this::usersByIds);
    }

    /** → {data: [StoryUserDto], meta}: the users who like me, newest first; is_new until listed once. */
    private Reply likeList(Request request) {
        UserRecord me = request.user;
        List<UserRecord> likers = new ArrayList<>();
        for (UserRecord u : store.users()) {
            if (visible(me, u) && u.likes.contains(me.id())) {
                likers.add(0, u);
            }
        }
        Set<String> listed = likesListed.computeIfAbsent(me.id(), k -> new HashSet<>());
        List<JsonObject> all = new ArrayList<>();
        for (UserRecord u : likers) {
            JsonObject dto = dto(me, u);
            dto.addProperty("is_new", !listed.contains(u.id()));
            all.add(dto);
        }
        JsonObject page = StoryHandler.page(all, request);
        page.getAsJsonArray("data").forEach(d -> listed.add(d.getAsJsonObject().get("id").getAsString()));
        return Reply.ok(page);
    }

    /** → NewLikesDto {count, popup}: the likes received since the last ask; popup when there are any. */
    private Reply newLikes(Request request) {
        UserRecord me = request.user;
        Set<String> announced = likesAnnounced.computeIfAbsent(me.id(), k -> new HashSet<>());
        int count = 0;
        for (UserRecord u : store.users()) {
            if (visible(me, u) && u.likes.contains(me.id()) && announced.add(u.id())) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", count);
        reply.addProperty("popup", count > 0);
        return Reply.ok(reply);
    }

    /** → SeenDataListDto {data: [StoryUserDto], meta + new_seen_count}: who viewed my profile, newest users first. */
    private Reply seenList(Request request) {
        UserRecord me = request.user;
        Set<String> listed = seenListed.computeIfAbsent(me.id(), k -> new HashSet<>());
        List<JsonObject> all = new ArrayList<>();
        int fresh = 0;
        List<UserRecord> users = store.users();
        for (int i = users.size() - 1; i >= 0; i--) {
            UserRecord u = users.get(i);
            if (visible(me, u) && u.seen.contains(me.id())) {
                JsonObject dto = dto(me, u);
                boolean isNew = !listed.contains(u.id());
                fresh += isNew ? 1 : 0;
                dto.addProperty("is_new", isNew);
                all.add(dto);
            }
        }
        JsonObject page = StoryHandler.page(all, request);
        page.getAsJsonObject("meta").addProperty("new_seen_count", fresh);
        page.getAsJsonArray("data").forEach(d -> listed.add(d.getAsJsonObject().get("id").getAsString()));
        return Reply.ok(page);
    }

    /** SeenUserDto {user_id} → 201: I viewed that user's profile. */
    private Reply seen(Request request) {
        UserRecord other = other(request, Json.string(request.body(), "user_id", true));
        request.user.seen.add(other.id());
        return Reply.created(new JsonObject());
    }

    /** → {data: [StoryUserDto], meta}: my favourites, latest first. */
    private Reply favoriteList(Request request) {
        UserRecord me = request.user;
        List<String> ids = new ArrayList<>(me.favorites);
        List<JsonObject> all = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            UserRecord u = store.userById(ids.get(i));
            if (visible(me, u)) {
                all.add(dto(me, u));
            }
        }
        return Reply.ok(StoryHandler.page(all, request));
    }

    /** SetFavoriteDto {user_id, favorite} → 201. */
    private Reply favorite(Request request) {
        JsonObject body = request.body();
        UserRecord other = other(request, Json.string(body, "user_id", true));
        if (Json.bool(body, "favorite", true)) {
            request.user.favorites.add(other.id());
        } else {
            request.user.favorites.remove(other.id());
        }
        return Reply.created(new JsonObject());
    }

    /**
     * InitChatDto {user_id, type} → InitChatReponseDto {chat_id}. One thread per pair of users, its id the
     * two user ids sorted and joined (as the app's matched threads are named). A new thread is pending
     * for the other user (initiatorID, reason) unless the two like each other or the type is MATCH.
     */
    private Reply initChat(Request request) {
        JsonObject body = request.body();
        UserRecord me = request.user;
        UserRecord other = other(request, Json.string(body, "user_id", true));
        String type = Json.oneOf(body, "type", CHAT_TYPES, true);
        String id = threadId(me, other);
        if (thread(id) == null) {
            Map<String, Object> thread = new HashMap<>();
            thread.put("users", List.of(me.id(), other.id()));
            thread.put("firebase_users", List.of(me.firebaseUid(), other.firebaseUid()));
            thread.put("matched", "MATCH".equals(type) || me.likes.contains(other.id()) && other.likes.contains(me.id()));
            thread.put("initiatorID", me.id());
            thread.put("reason", type);
            write(id, thread);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("chat_id", id);
        return Reply.created(reply);
    }

    /**
     * ConfirmChatDto {user_id, confirm} → {chat_id}: the user answers a thread the other one started.
     * Accepting matches the thread; declining marks it deleted for me.
     */
    private Reply confirmChat(Request request) {
        JsonObject body = request.body();
        UserRecord me = request.user;
        UserRecord other = other(request, Json.string(body, "user_id", true));
        boolean confirm = Json.bool(body, "confirm", true);
        String id = threadId(me, other);
        Map<String, Object> thread = thread(id);
        if (thread == null || me.id().equals(thread.get("initiatorID"))) {
            throw new Failure(404, "No chat to confirm");
        }
        Map<String, Object> change = new HashMap<>();
        if (confirm) {
            change.put("matched", true);
        } else {
            change.put("deleted", Map.of(me.id(), com.google.firebase.Timestamp.now()));
        }
        write(id, change);
        JsonObject reply = new JsonObject();
        reply.addProperty("chat_id", id);
        return Reply.ok(reply);
    }

    /** ThreadUsersDto {hash_ids} → 201 [StoryUserDto] of the known ones (deleted and suspended too, as the chat shows them). */
    private Reply usersByIds(Request request) {
        JsonArray ids = Json.array(request.body(), "hash_ids");
        JsonArray users = new JsonArray();
        for (JsonElement id : ids) {
            UserRecord u = id.isJsonPrimitive() ? store.userById(id.getAsString()) : null;
            if (u != null && u != request.user) {
                users.add(dto(request.user, u));
            }
        }
        return Reply.created(users);
    }

    private static String threadId(UserRecord a, UserRecord b) {
        return a.id().compareTo(b.id()) < 0 ? a.id() + b.id() : b.id() + a.id();
    }

    private static Map<String, Object> thread(String id) {
        return FirebaseFirestore.getInstance().collection("Threads_prod").document(id).get().getResult().getData();
    }

    private static void write(String id, Map<String, Object> data) {
        FirebaseFirestore.getInstance().collection("Threads_prod").document(id).set(data, SetOptions.merge());
    }

    /** A registered user other than me, not blocked by moderation; else 404. */
    private UserRecord other(Request request, String id) {
        UserRecord other = store.userById(id);
        if (!visible(request.user, other)) {
            throw new Failure(404, "User not found");
        }
        return other;
    }

    private static boolean visible(UserRecord me, UserRecord u) {
        return u != null && u != me && UserRecord.REGISTERED.equals(u.status) && !u.reported;
    }

    /** A user as StoryUserDto reads it, seen by me. */
    private static JsonObject dto(UserRecord me, UserRecord u) {
        JsonObject profile = u.toJson();
        JsonObject dto = new JsonObject();
        dto.addProperty("id", u.id());
        dto.addProperty("fb_uid", u.firebaseUid());
        dto.add("name", profile.has("name") ? profile.get("name") : null);
        boolean hidden = Boolean.TRUE.equals(Json.bool(profile, "age_is_hidden", false));
        dto.add("birth_date", hidden ? null : profile.get("birth_date"));
        dto.addProperty("online_status", u.online);
        dto.addProperty("avatar", avatar(profile));
        boolean liked = me.likes.contains(u.id());
        dto.addProperty("like_status", liked && u.likes.contains(me.id()) ? "match"
                : liked ? "like" : me.dislikes.contains(u.id()) ? "dislike" : null);
        dto.add("created_at", profile.get("created_at"));
        dto.addProperty("is_favorite", me.favorites.contains(u.id()));
        dto.addProperty("status", u.status);
        dto.add("job", profile.get("job"));
        return dto;
    }

    /** The url of the first medium in the "avatar" collection (thumb first). */
    private static String avatar(JsonObject profile) {
        JsonElement media = profile.get("media");
        for (JsonElement m : media != null && media.isJsonArray() ? media.getAsJsonArray() : new JsonArray()) {
            JsonObject medium = m.getAsJsonObject();
            if ("avatar".equals(Json.string(medium, "collection_name", false))) {
                String thumb = Json.string(medium, "url_thumb", false);
                return thumb != null ? thumb : Json.string(medium, "url", false);
            }
        }
        return null;
    }
}
