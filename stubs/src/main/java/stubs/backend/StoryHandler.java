/* Stand-in for the app's REST backend: the story area (stories, their seen and like marks, reports and mutes). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

public final class StoryHandler {

    /** How long a story is shown after it was posted. */
    static final Duration LIFETIME = Duration.ofHours(24);

    /** One posted story. */
    static final class Story {
        final String id = UUID.randomUUID().toString();
        final String userId;
        final String url;
        final String mediaType;
        final String businessId;
        final Instant createdAt;
        Integer width;
        Integer height;
        JsonArray text = new JsonArray();
        JsonArray hashtags = new JsonArray();
        String type = "public";
        final Set<String> seenBy = new LinkedHashSet<>();
        /** like (true) or dislike (false) by user id. */
        final Map<String, Boolean> likes = new LinkedHashMap<>();
        final Set<String> reportedBy = new HashSet<>();

        Story(String userId, String url, String mediaType, String businessId, Instant createdAt) {
            this.userId = userId;
            this.url = url;
            this.mediaType = mediaType;
            this.businessId = businessId;
            this.createdAt = createdAt;
        }

        boolean live() {
            return createdAt.plus(LIFETIME).isAfter(Instant.now());
        }
    }

    /** The area's data, held by the store. */
    static final class Stories {
        final Map<String, Story> byId = new LinkedHashMap<>();
        /** The user ids whose stories a user has muted, by muting user id. */
        final Map<String, Set<String>> muted = new HashMap<>();
    }

    private final BackendStore store;

    StoryHandler(BackendStore store) {
        this.store = store;
    }

    /** Seeds a story of the user (image or video at url, optionally at a venue), posted minutesAgo. */
    public static String addStory(BackendStore store, UserRecord user, String url, String mediaType, String businessId,
            long minutesAgo) {
        synchronized (store) {
            Story story = new Story(user.id(), url, mediaType, businessId, Instant.now().minus(minutesAgo, ChronoUnit.MINUTES));
            store.stories.byId.put(story.id, story);
            return story.id;
        }
    }

    /** The ids of the users who saw, and who liked, a story. */
    public static Set<String> seenBy(BackendStore store, String storyId) {
        synchronized (store) {
            return Set.copyOf(story(store, storyId).seenBy);
        }
    }

    public static Set<String> likedBy(BackendStore store, String storyId) {
        synchronized (store) {
            Set<String> liked = new HashSet<>();
            story(store, storyId).likes.forEach((user, like) -> { if (like) liked.add(user); });
            return liked;
        }
    }

    /** The ids of a user's stories still shown, oldest first. */
    public static List<String> storiesOf(BackendStore store, UserRecord user) {
        synchronized (store) {
            return live(store, user.id()).stream().map(s -> s.id).toList();
        }
    }

    void register(BackendServer server) {
        server.route("GET", "user/{id}/stories", true, this::userStories);
        server.route("GET", "business/{id}/users/story", true, this::businessUsers);
        server.route("POST", "story_seen", true, this::seen);
        server.route("POST", "story_like", true, this::like);
        server.route("POST", "story", true, this::create);
        server.route("GET", "story_like/{id}/list", true, request -> marks(request, true));
        server.route("GET", "story_seen/{id}/list", true, request -> marks(request, false));
        server.route("DELETE", "story/{id}", true, this::delete);
        server.route("POST", "story/{id}/report", true, this::report);
        server.route("POST", "story_muted", true, request -> mute(request, true));
        server.route("DELETE", "story_muted", true, request -> mute(request, false));
    }

    /**
     * ?hours_ago, business_id → [StoryDto]: the user's stories shown now, oldest first; hours_ago n keeps
     * those posted within the last n + 1 hours, business_id those posted at that venue.
     */
    private Reply userStories(Request request) {
        UserRecord owner = user(request.param("id"));
        int hours = intQuery(request, "hours_ago", -1);
        String businessId = request.query("business_id");
        JsonArray stories = new JsonArray();
        for (Story story : live(store, owner.id())) {
            boolean recent = hours < 0 || story.createdAt.isAfter(Instant.now().minus(hours + 1, ChronoUnit.HOURS));
            if (recent && (businessId == null || businessId.equals(story.businessId))) {
                stories.add(storyJson(story, request.user));
            }
        }
        return Reply.ok(stories);
    }

    /**
     * ?count, page → DataListDto of StoryUserDto: the users with stories posted at the venue, newest story
     * first, leaving out the users whose stories the caller muted.
     */
    private Reply businessUsers(Request request) {
        String businessId = request.param("id");
        if (!store.venues.byId.containsKey(businessId)) {
            throw new Failure(404, "Unknown business");
        }
        Set<String> muted = store.stories.muted.getOrDefault(request.user.id(), Set.of());
        Map<String, Story> latest = new LinkedHashMap<>();
        store.stories.byId.values().stream()
                .filter(s -> s.live() && businessId.equals(s.businessId) && !muted.contains(s.userId))
                .sorted((a, b) -> b.createdAt.compareTo(a.createdAt))
                .forEach(s -> latest.putIfAbsent(s.userId, s));
        List<JsonObject> users = new ArrayList<>();
        for (Story story : latest.values()) {
            UserRecord owner = store.userById(story.userId);
            if (owner != null) {
                users.add(storyUser(owner, request.user));
            }
        }
        return Reply.ok(page(users, request));
    }

    /** SeenStoryDto {story_id} → 201; the author's own views are not counted. */
    private Reply seen(Request request) {
        Story story = story(store, Json.string(request.body(), "story_id", true));
        if (!story.userId.equals(request.user.id())) {
            story.seenBy.add(request.user.id());
        }
        return Reply.created(new JsonObject());
    }

    /** LikeStoryDto {story_id, like} → 201: the caller's like or dislike replaces an earlier one. */
    private Reply like(Request request) {
        JsonObject body = request.body();
        Story story = story(store, Json.string(body, "story_id", true));
        if (story.userId.equals(request.user.id())) {
            throw new Failure(400, "Own story");
        }
        story.likes.put(request.user.id(), Json.bool(body, "like", true));
        return Reply.created(new JsonObject());
    }

    /** CreateStoryDto {media_id, type, hashtags, business_id, original_width/height, text} → 201. */
    private Reply create(Request request) {
        JsonObject body = request.body();
        String mediaId = Json.string(body, "media_id", true);
        JsonObject media = store.media.get(mediaId);
        if (media == null) {
            throw new Failure(400, "Unknown media: " + mediaId);
        }
        String businessId = Json.string(body, "business_id", false);
        if (businessId != null && !store.venues.byId.containsKey(businessId)) {
            throw new Failure(400, "Unknown business: " + businessId);
        }
        String url = media.get("url").getAsString();
        JsonElement mime = media.get("mime_type");
        String mediaType = mime != null && !mime.isJsonNull() && mime.getAsString().startsWith("video/") ? "video" : "image";
        Story story = new Story(request.user.id(), url, mediaType, businessId, Instant.now());
        story.type = Json.oneOf(body, "type", List.of("public", "private"), false);
        story.type = story.type == null ? "public" : story.type;
        story.hashtags = Json.strings(body, "hashtags");
        story.width = body.has("original_width") && !body.get("original_width").isJsonNull()
                ? (int) Json.number(body, "original_width") : null;
        story.height = body.has("original_height") && !body.get("original_height").isJsonNull()
                ? (int) Json.number(body, "original_height") : null;
        if (body.has("text") && body.get("text").isJsonArray()) {
            story.text = body.getAsJsonArray("text").deepCopy();
        }
        store.stories.byId.put(story.id, story);
        return Reply.created(new JsonObject());
    }

    /** ?count, page → DataListDto of StoryUserDto: who liked (likes) or saw the caller's own story. */
    private Reply marks(Request request, boolean likes) {
        Story story = story(store, request.param("id"));
        if (!story.userId.equals(request.user.id())) {
            throw new Failure(403, "Not your story");
        }
        List<String> ids = likes
                ? story.likes.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).toList()
                : List.copyOf(story.seenBy);
        List<JsonObject> users = new ArrayList<>();
        for (String id : ids) {
            UserRecord viewer = store.userById(id);
            if (viewer != null) {
                users.add(storyUser(viewer, request.user));
            }
        }
        return Reply.ok(page(users, request));
    }

    /** → 200: the caller's own story is gone. */
    private Reply delete(Request request) {
        Story story = story(store, request.param("id"));
        if (!story.userId.equals(request.user.id())) {
            throw new Failure(403, "Not your story");
        }
        store.stories.byId.remove(story.id);
        return Reply.ok(new JsonObject());
    }

    /** → 201: the caller reports the story; moderation takes it down at the third report. */
    private Reply report(Request request) {
        Story story = story(store, request.param("id"));
        story.reportedBy.add(request.user.id());
        if (story.reportedBy.size() >= 3) {
            store.stories.byId.remove(story.id);
        }
        return Reply.created(new JsonObject());
    }

    /** StoryMutedDto / StoryUnMutedDto {user_id}: the caller stops or starts seeing that user's stories. */
    private Reply mute(Request request, boolean mute) {
        UserRecord other = user(Json.string(request.body(), "user_id", true));
        Set<String> muted = store.stories.muted.computeIfAbsent(request.user.id(), k -> new HashSet<>());
        if (mute) {
            muted.add(other.id());
            return Reply.created(new JsonObject());
        }
        muted.remove(other.id());
        return Reply.ok(new JsonObject());
    }

    private UserRecord user(String id) {
        UserRecord user = store.userById(id);
        if (user == null) {
            throw new Failure(404, "Unknown user");
        }
        return user;
    }

    private static Story story(BackendStore store, String id) {
        Story story = store.stories.byId.get(id);
        if (story == null || !story.live()) {
            throw new Failure(404, "Unknown story");
        }
        return story;
    }

    static List<Story> live(BackendStore store, String userId) {
        return store.stories.byId.values().stream().filter(s -> s.live() && s.userId.equals(userId))
                .sorted((a, b) -> a.createdAt.compareTo(b.createdAt)).toList();
    }

    /** A story as StoryDto reads it, with the viewer's like mark. */
    static JsonObject storyJson(Story story, UserRecord viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", story.id);
        json.addProperty("url", story.url);
        json.addProperty("media_type", story.mediaType);
        json.addProperty("original_width", story.width);
        json.addProperty("original_height", story.height);
        json.add("text", story.text.deepCopy());
        json.addProperty("seen_count", story.seenBy.size());
        json.addProperty("like_count", (int) story.likes.values().stream().filter(l -> l).count());
        Boolean mark = story.likes.get(viewer.id());
        json.addProperty("like_status", mark != null);
        json.addProperty("is_liked", Boolean.TRUE.equals(mark));
        json.addProperty("created_at", story.createdAt.truncatedTo(ChronoUnit.SECONDS).toString());
        return json;
    }

    /** A user as StoryUserDto reads it, as the viewer sees them. */
    JsonObject storyUser(UserRecord user, UserRecord viewer) {
        JsonObject profile = user.toJson();
        List<Story> stories = live(store, user.id());
        JsonObject json = new JsonObject();
        for (String key : List.of("id", "fb_uid", "name", "birth_date", "online_status", "created_at", "job")) {
            json.add(key, profile.get(key));
        }
        json.addProperty("avatar", avatar(profile));
        json.addProperty("has_story", !stories.isEmpty());
        json.addProperty("other_stories", stories.size());
        json.addProperty("hours_ago", stories.isEmpty() ? null
                : Duration.between(stories.get(stories.size() - 1).createdAt, Instant.now()).toHours());
        json.addProperty("is_vip", false);
        json.addProperty("status", user.registrationStatus());
        return json;
    }

    /** The url of the first media in the "avatar" collection, as the app picks the avatar. */
    static String avatar(JsonObject profile) {
        JsonElement media = profile.get("media");
        if (media != null && media.isJsonArray()) {
            for (JsonElement item : media.getAsJsonArray()) {
                JsonObject m = item.getAsJsonObject();
                if (m.has("collection_name") && "avatar".equals(m.get("collection_name").getAsString())) {
                    return m.get("url").getAsString();
                }
            }
        }
        return null;
    }

    /** DataListDto {data, meta: {total_count, count, page}} of the page asked for (count 0: all). */
    static JsonObject page(List<JsonObject> items, Request request) {
        int count = intQuery(request, "count", 0);
        int page = Math.max(1, intQuery(request, "page", 1));
        List<JsonObject> slice = count <= 0 ? items
                : items.subList(Math.min(items.size(), (page - 1) * count), Math.min(items.size(), page * count));
        JsonArray data = new JsonArray();
        slice.forEach(data::add);
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", items.size());
        meta.addProperty("count", slice.size());
        meta.addProperty("page", page);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        return body;
    }

    static int intQuery(Request request, String name, int fallback) {
        String value = request.query(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a whole number");
        }
    }
}
