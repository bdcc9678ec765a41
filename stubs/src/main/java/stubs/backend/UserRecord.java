/* Stand-in for the app's REST backend: one user's record and the rules of its profile. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class UserRecord {

    static final String NOT_REGISTERED = "notregistered";
    static final String REGISTERED = "registered";
    static final String DELETED = "deleted";
    static final String SUSPENDED = "suspended";

    private static final List<String> GENDERS = List.of("male", "female", "nonbinary", "other");
    private static final List<String> LOOKING_FOR = List.of("male", "female", "both");
    private static final List<String> SOCIAL_NETWORKS =
            List.of("facebook", "tiktok", "instagram", "snapchat", "twitter", "onlyfans");

    private final String id;
    private final String firebaseUid;
    private final String email;
    private String createdAt = now();
    private String updatedAt = createdAt;
    String status = NOT_REGISTERED;
    boolean wasRegistered;
    boolean online;
    /** Blocked by moderation after reports. */
    boolean reported;
    String appLanguage;
    String gpsPermission;
    /** The feedback the user gave (AddFeedbackDto), else null. */
    JsonObject feedback;
    /** Subscriptions bought in the store, as SubscriptionDto reads them (without "active"). */
    final List<JsonObject> subscriptions = new java.util.ArrayList<>();
    /** Boosts held (bought or earned) and the end of the last one taken. */
    int boosts;
    Instant boostExpiration;
    /** FCM tokens of the devices signed in. */
    final Set<String> deviceTokens = new LinkedHashSet<>();
    /** Meets (POST meet), oldest first: {user_id, matched_by, created_at, type}; both users keep one. */
    final List<JsonObject> meets = new java.util.ArrayList<>();
    /** Ids of the users this one marked as favorite, has seen, has blocked; reports this user received. */
    final Set<String> favorites = new LinkedHashSet<>();
    final Set<String> seen = new LinkedHashSet<>();
    final Set<String> blocked = new LinkedHashSet<>();
    final List<String> reportsReceived = new java.util.ArrayList<>();
    /** Ids of the users this one liked and passed on (POST match). */
    final Set<String> likes = new LinkedHashSet<>();
    final Set<String> dislikes = new LinkedHashSet<>();
    /** The profile, under the keys of UserDto. */
    private JsonObject profile = new JsonObject();

    UserRecord(String id, String firebaseUid, String email) {
        this.id = id;
        this.firebaseUid = firebaseUid;
        this.email = email;
        for (String key : List.of("language", "hobbies", "media", "hashtags")) {
            profile.add(key, new JsonArray());
        }
    }

    /** The users met: user id to the meet's type. */
    public Map<String, String> meets() {
        Map<String, String> types = new LinkedHashMap<>();
        meets.forEach(m -> types.put(m.get("user_id").getAsString(), m.get("type").getAsString()));
        return types;
    }

    public String id() {
        return id;
    }

    public String firebaseUid() {
        return firebaseUid;
    }

    /** The user hid the account (POST user/suspend): signing in finds it suspended until it is restored. */
    public void suspend() {
        status = SUSPENDED;
        online = false;
        touch();
    }

    public JsonObject feedback() {
        return feedback;
    }

    public String registrationStatus() {
        return status;
    }

    public boolean online() {
        return online;
    }

    public String appLanguage() {
        return appLanguage;
    }

    public String gpsPermission() {
        return gpsPermission;
    }

    public int boosts() {
        return boosts;
    }

    public Instant boostExpiration() {
        return boostExpiration;
    }

    public Set<String> deviceTokens() {
        return Set.copyOf(deviceTokens);
    }

    public Set<String> favorites() {
        return Set.copyOf(favorites);
    }

    public Set<String> seen() {
        return Set.copyOf(seen);
    }

    public Set<String> blocked() {
        return Set.copyOf(blocked);
    }

    public List<String> reportsReceived() {
        return List.copyOf(reportsReceived);
    }

    /** Puts the uploaded medium in the "avatar" collection, in place of the avatar there was. */
    void setAvatar(JsonObject uploaded) {
        JsonArray media = new JsonArray();
        JsonObject avatar = uploaded.deepCopy();
        avatar.addProperty("collection_name", "avatar");
        media.add(avatar);
        for (JsonElement item : profile.getAsJsonArray("media")) {
            String id = item.getAsJsonObject().get("id").getAsString();
            if (!"avatar".equals(item.getAsJsonObject().get("collection_name").getAsString()) && !id.equals(Json.string(uploaded, "id", true))) {
                media.add(item);
            }
        }
        profile.add("media", media);
        touch();
    }

    /** Takes a deleted medium out of the profile. */
    void dropMedia(String mediaId) {
        JsonArray media = profile.getAsJsonArray("media");
        for (int i = media.size() - 1; i >= 0; i--) {
            if (media.get(i).getAsJsonObject().get("id").getAsString().equals(mediaId)) {
                media.remove(i);
                touch();
            }
        }
    }

    /** The record as UserDto reads it. */
    public JsonObject toJson() {
        JsonObject json = profile.deepCopy();
        json.addProperty("id", id);
        json.addProperty("fb_uid", firebaseUid);
        json.addProperty("email", email);
        json.addProperty("registration_status", status);
        json.addProperty("was_registered", wasRegistered);
        json.addProperty("online_status", online);
        json.addProperty("created_at", createdAt);
        json.addProperty("updated_at", updatedAt);
        return json;
    }

    public Set<String> likes() {
        return Set.copyOf(likes);
    }

    /** The account was opened at the given time (a user who signed up earlier). */
    public void openedAt(Instant at) {
        createdAt = at.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** This user's device met the other one (type "bluetooth"...), as POST meet records it; both keep the meet, a pair meets once. */
    public void meet(UserRecord other, String type) {
        if (meets.stream().noneMatch(m -> m.get("user_id").getAsString().equals(other.id))) {
            String at = now();
            meets.add(meetOf(other.id, id, at, type));
            other.meets.add(meetOf(id, id, at, type));
        }
    }

    private static JsonObject meetOf(String userId, String matchedBy, String createdAt, String type) {
        JsonObject meet = new JsonObject();
        meet.addProperty("user_id", userId);
        meet.addProperty("matched_by", matchedBy);
        meet.addProperty("created_at", createdAt);
        meet.addProperty("type", type);
        return meet;
    }

    /** This user likes the other one, as POST match with like=true records it. */
    public void like(UserRecord other) {
        likes.add(other.id);
        dislikes.remove(other.id);
    }

    void touch() {
        updatedAt = now();
    }

    /** [longitude, latitude] of the stored location, else null. */
    double[] point() {
        JsonElement location = profile.get("location");
        if (location == null || !location.isJsonObject()) {
            return null;
        }
        JsonArray at = location.getAsJsonObject().getAsJsonArray("coordinates");
        return new double[] {at.get(0).getAsDouble(), at.get(1).getAsDouble()};
    }

    void setLocation(JsonObject location) {
        profile.add("location", location(location));
        touch();
    }

    /** Replaces the profile with a CreateUserDto body (400 on bad input) and completes the registration. */
    void updateProfile(JsonObject body, BackendStore store) {
        JsonObject next = new JsonObject();
        next.addProperty("name", Json.string(body, "name", true).trim());
        next.addProperty("birth_date", birthDate(Json.string(body, "birth_date", true)));
        next.addProperty("age_is_hidden", Json.bool(body, "age_is_hidden", false));
        next.add("location", location(Json.object(body, "location", true)));
        next.addProperty("bio", Json.string(body, "bio", false));
        next.add("language", languages(body));
        next.add("media", media(body, store));
        next.addProperty("e_gender", Json.oneOf(body, "e_gender", GENDERS, false));
        next.add("hashtags", Json.strings(body, "hashtags"));
        next.addProperty("looking_for", Json.oneOf(body, "looking_for", LOOKING_FOR, false));
        next.addProperty("gdpr_accepted", Json.bool(body, "gdpr_accepted", false));
        next.add("social_networks", socialNetworks(Json.object(body, "social_networks", false)));
        next.addProperty("job", Json.string(body, "job", false));
        next.addProperty("gender", Json.oneOf(body, "gender", GENDERS, false));
        next.add("hobbies", hobbies(body, store));
        profile = next;
        status = REGISTERED;
        wasRegistered = true;
        touch();
    }

    private static String birthDate(String text) {
        try {
            LocalDate date = LocalDate.parse(text);
            if (date.isAfter(LocalDate.now())) {
                throw new BackendServer.Failure(400, "birth_date lies in the future");
            }
            return date.toString();
        } catch (DateTimeParseException e) {
            throw new BackendServer.Failure(400, "birth_date must be yyyy-MM-dd");
        }
    }

    /** A GeoJSON point, coordinates [longitude, latitude]. */
    private static JsonObject location(JsonObject body) {
        if (!"Point".equals(Json.string(body, "type", true))) {
            throw new BackendServer.Failure(400, "location type must be Point");
        }
        JsonArray coordinates = Json.array(body, "coordinates");
        if (coordinates.size() != 2 || !isNumber(coordinates.get(0)) || !isNumber(coordinates.get(1))
                || Math.abs(coordinates.get(0).getAsDouble()) > 180 || Math.abs(coordinates.get(1).getAsDouble()) > 90) {
            throw new BackendServer.Failure(400, "location coordinates must be [longitude, latitude]");
        }
        JsonObject location = new JsonObject();
        location.addProperty("type", "Point");
        location.addProperty("location_str", Json.string(body, "location_str", false));
        location.addProperty("country_code", Json.string(body, "country_code", false));
        location.add("coordinates", coordinates.deepCopy());
        return location;
    }

    private static boolean isNumber(JsonElement element) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    private static JsonArray languages(JsonObject body) {
        JsonArray languages = new JsonArray();
        for (JsonObject item : Json.objects(body, "language")) {
            double level = Json.number(item, "level");
            if (level < 0 || level != Math.rint(level)) {
                throw new BackendServer.Failure(400, "language level must be a whole number from 0");
            }
            JsonObject language = new JsonObject();
            language.addProperty("code", Json.string(item, "code", true));
            language.addProperty("level", (int) level);
            languages.add(language);
        }
        return languages;
    }

    /** MediaCreateDto references to media uploaded before, as MediaDto in the named collection. */
    private static JsonArray media(JsonObject body, BackendStore store) {
        JsonArray media = new JsonArray();
        for (JsonObject item : Json.objects(body, "media")) {
            String id = Json.string(item, "id", true);
            JsonObject uploaded = store.media.get(id);
            if (uploaded == null) {
                throw new BackendServer.Failure(400, "Unknown media: " + id);
            }
            JsonObject copy = uploaded.deepCopy();
            copy.addProperty("collection_name", Json.string(item, "collection_name", true));
            media.add(copy);
        }
        return media;
    }

    private static JsonObject socialNetworks(JsonObject body) {
        if (body == null) {
            return null;
        }
        JsonObject networks = new JsonObject();
        for (String network : SOCIAL_NETWORKS) {
            networks.addProperty(network, Json.string(body, network, false));
        }
        return networks;
    }

    /** The hobbies named, as HobbyDto; a name not known yet becomes a new hobby. */
    private static JsonArray hobbies(JsonObject body, BackendStore store) {
        List<String> names = Json.objects(body, "hobbies").stream().map(h -> Json.string(h, "name", true).trim()).toList();
        JsonArray hobbies = new JsonArray();
        for (String name : names) {
            JsonObject hobby = store.hobbies.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> {
                JsonObject created = new JsonObject();
                created.addProperty("id", UUID.randomUUID().toString());
                created.addProperty("name", name);
                created.addProperty("created_at", now());
                created.addProperty("updated_at", now());
                return created;
            });
            if (!hobbies.contains(hobby)) {
                hobbies.add(hobby.deepCopy());
            }
        }
        return hobbies;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
