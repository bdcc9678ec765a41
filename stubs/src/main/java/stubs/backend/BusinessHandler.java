/* Stand-in for the app's REST backend: the business area (venues, their likes, visits and events). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

public final class BusinessHandler {

    /** EventDto.date as the app parses it. */
    static final DateTimeFormatter EVENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /** How near the venue a user's location must be to count as in it (in_venue) and check in. */
    static final double IN_VENUE_METRES = 150;

    /** How long a check-in at a venue lasts. */
    static final Duration VISIT = Duration.ofHours(3);

    /** One venue: its BusinessDto fields that do not depend on the caller, and what users did there. */
    static final class Venue {
        final JsonObject info;
        final Set<String> likedBy = new HashSet<>();
        /** When each user checked in last. */
        final Map<String, Instant> visits = new HashMap<>();
        /** EventDto objects without distance. */
        final List<JsonObject> events = new ArrayList<>();

        Venue(JsonObject info) {
            this.info = info;
        }

        String id() {
            return info.get("id").getAsString();
        }

        double[] location() {
            JsonArray at = info.getAsJsonArray("venue_location");
            return new double[] {at.get(0).getAsDouble(), at.get(1).getAsDouble()};
        }

        boolean visiting(String userId, Instant now) {
            Instant at = visits.get(userId);
            return at != null && at.plus(VISIT).isAfter(now);
        }
    }

    /** The area's data, held by the store. */
    static final class Venues {
        final Map<String, Venue> byId = new LinkedHashMap<>();
    }

    private final BackendStore store;

    BusinessHandler(BackendStore store) {
        this.store = store;
    }

    /**
     * Seeds a venue at [longitude, latitude] in a city; openingHours maps ISO weekday numbers (1 Monday)
     * to "HH:mm-HH:mm" spans, in UTC. Returns its id.
     */
    public static String addVenue(BackendStore store, String name, double longitude, double latitude, String city,
            Map<Integer, String> openingHours) {
        JsonObject info = new JsonObject();
        info.addProperty("id", UUID.randomUUID().toString());
        info.addProperty("name", name);
        info.addProperty("title_image", (String) null);
        JsonObject address = new JsonObject();
        address.addProperty("zip", "");
        address.addProperty("city", city);
        address.addProperty("address", "");
        address.addProperty("country_iso", "");
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        info.add("address", addresses);
        JsonArray at = new JsonArray();
        at.add(longitude);
        at.add(latitude);
        info.add("venue_location", at);
        JsonArray hours = new JsonArray();
        openingHours.forEach((day, span) -> {
            String[] fromTo = span.split("-");
            JsonObject hour = new JsonObject();
            hour.addProperty("from", fromTo[0]);
            hour.addProperty("to", fromTo[1]);
            JsonArray spans = new JsonArray();
            spans.add(hour);
            JsonObject entry = new JsonObject();
            entry.add(String.valueOf(day), spans);
            hours.add(entry);
        });
        info.add("opening_hours", hours);
        for (String key : List.of("telephone", "instagram", "facebook", "web")) {
            info.addProperty(key, (String) null);
        }
        synchronized (store) {
            store.venues.byId.put(info.get("id").getAsString(), new Venue(info));
        }
        return info.get("id").getAsString();
    }

    /** Seeds an event of the venue on an ISO date-time; returns its id. */
    public static String addEvent(BackendStore store, String venueId, String name, String description, String date) {
        synchronized (store) {
            Venue venue = venue(store, venueId);
            JsonObject event = new JsonObject();
            event.addProperty("id", UUID.randomUUID().toString());
            event.addProperty("name", name);
            event.addProperty("description", description);
            event.addProperty("date", ZonedDateTime.parse(date).withZoneSameInstant(ZoneOffset.UTC).format(EVENT_DATE));
            event.add("venue_location", venue.info.get("venue_location").deepCopy());
            event.add("title_image", null);
            event.add("address", venue.info.get("address").deepCopy());
            venue.events.add(event);
            return event.get("id").getAsString();
        }
    }

    /** Whether the user likes, and is checked in at, the venue now. */
    public static boolean liked(BackendStore store, String venueId, UserRecord user) {
        synchronized (store) {
            return venue(store, venueId).likedBy.contains(user.id());
        }
    }

    public static boolean visiting(BackendStore store, String venueId, UserRecord user) {
        synchronized (store) {
            return venue(store, venueId).visiting(user.id(), Instant.now());
        }
    }

    void register(BackendServer server) {
        server.route("GET", "business/list", true, this::list);
        server.route("POST", "business/like", true, this::like);
        server.route("GET", "user/business", true, this::visitingNow);
        server.route("GET", "event/list", true, this::allEvents);
        server.route("GET", "business/{id}", true, this::detail);
        server.route("PUT", "business/{id}/visit", true, this::visit);
        server.route("GET", "business/{id}/events", true, this::venueEvents);
    }

    /**
     * ?count, page, radius (km), longitude, latitude, online_status, only_current_loc → DataListDto of
     * BusinessDto (distance in metres), nearest first. The position is the one given, else the caller's stored location
     * (only_current_loc: always the stored one); online_status true keeps the venues open now.
     */
    private Reply list(Request request) {
        double[] from = "true".equals(request.query("only_current_loc")) ? null : queryPoint(request);
        if (from == null) {
            from = request.user.point();
        }
        String radius = request.query("radius");
        double km = radius == null ? Double.MAX_VALUE : parse(radius, "radius");
        boolean openOnly = "true".equals(request.query("online_status"));
        List<JsonObject> found = new ArrayList<>();
        for (Venue venue : store.venues.byId.values()) {
            JsonObject dto = dto(venue, request.user, from);
            if ((from == null || dto.get("distance").getAsDouble() <= km * 1000) && (!openOnly || dto.get("is_open").getAsBoolean())) {
                found.add(dto);
            }
        }
        found.sort(Comparator.comparingDouble(dto -> dto.get("distance").getAsDouble()));
        return Reply.ok(StoryHandler.page(found, request));
    }

    /** → BusinessDto as the caller sees it. */
    private Reply detail(Request request) {
        return Reply.ok(dto(venue(store, request.param("id")), request.user, request.user.point()));
    }

    /** LikeBusinessDto {business_id, like} → 201. */
    private Reply like(Request request) {
        JsonObject body = request.body();
        Venue venue = venue(store, Json.string(body, "business_id", true));
        if (Json.bool(body, "like", true)) {
            venue.likedBy.add(request.user.id());
        } else {
            venue.likedBy.remove(request.user.id());
        }
        return Reply.created(new JsonObject());
    }

    /** → [BusinessDto]: the venue the caller is checked in at now, if any. */
    private Reply visitingNow(Request request) {
        JsonArray venues = new JsonArray();
        Instant now = Instant.now();
        for (Venue venue : store.venues.byId.values()) {
            if (venue.visiting(request.user.id(), now)) {
                venues.add(dto(venue, request.user, request.user.point()));
            }
        }
        return Reply.ok(venues);
    }

    /**
     * → 200: the caller, in an open venue, checks in there, leaving any other; a visit lasts
     * {@link #VISIT}.
     */
    private Reply visit(Request request) {
        Venue venue = venue(store, request.param("id"));
        if (!isOpen(venue, ZonedDateTime.now(ZoneOffset.UTC))) {
            throw new Failure(409, "The venue is closed");
        }
        double[] at = request.user.point();
        if (at == null || km(at, venue.location()) * 1000 > IN_VENUE_METRES) {
            throw new Failure(409, "Not in the venue");
        }
        store.venues.byId.values().forEach(v -> {
            if (v.visiting(request.user.id(), Instant.now())) {
                v.visits.put(request.user.id(), Instant.now().minus(VISIT));
            }
        });
        venue.visits.put(request.user.id(), Instant.now());
        return Reply.ok(new JsonObject());
    }

    /** ?count, page → DataListDto of EventDto: the venue's events, soonest first. */
    private Reply venueEvents(Request request) {
        Venue venue = venue(store, request.param("id"));
        return Reply.ok(StoryHandler.page(events(List.of(venue), request.user, false), request));
    }

    /** ?count, page → DataListDto of EventDto: the events to come at every venue, soonest first. */
    private Reply allEvents(Request request) {
        return Reply.ok(StoryHandler.page(events(store.venues.byId.values(), request.user, true), request));
    }

    private List<JsonObject> events(Iterable<Venue> venues, UserRecord user, boolean upcomingOnly) {
        double[] from = user.point();
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        List<JsonObject> events = new ArrayList<>();
        for (Venue venue : venues) {
            for (JsonObject event : venue.events) {
                if (!upcomingOnly || ZonedDateTime.parse(event.get("date").getAsString()).isAfter(now)) {
                    JsonObject dto = event.deepCopy();
                    dto.addProperty("distance", from == null ? 0f : (float) (km(from, venue.location()) * 1000));
                    events.add(dto);
                }
            }
        }
        events.sort(Comparator.comparing(e -> ZonedDateTime.parse(e.get("date").getAsString())));
        return events;
    }

    /** The venue as BusinessDto reads it for the user at the point (distance in metres, 0 without one). */
    private JsonObject dto(Venue venue, UserRecord user, double[] from) {
        Instant now = Instant.now();
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        JsonObject dto = venue.info.deepCopy();
        dto.addProperty("distance", from == null ? 0f : (float) (km(from, venue.location()) * 1000));
        dto.addProperty("likes", venue.likedBy.size());
        long finished = venue.events.stream().filter(e -> !ZonedDateTime.parse(e.get("date").getAsString()).isAfter(utc)).count();
        dto.addProperty("finished_event_count", finished);
        dto.addProperty("upcoming_event_count", venue.events.size() - finished);
        long current = venue.visits.keySet().stream().filter(id -> venue.visiting(id, now)).count();
        dto.addProperty("current_visit_count", current);
        dto.addProperty("historical_visit_count", venue.visits.size() - current);
        dto.addProperty("like", venue.likedBy.contains(user.id()));
        double[] at = user.point();
        dto.addProperty("in_venue", at != null && km(at, venue.location()) * 1000 <= IN_VENUE_METRES);
        dto.addProperty("in_business", venue.visiting(user.id(), now));
        dto.addProperty("is_open", isOpen(venue, utc));
        Set<String> muted = store.stories.muted.getOrDefault(user.id(), Set.of());
        long storyUsers = store.stories.byId.values().stream()
                .filter(s -> s.live() && venue.id().equals(s.businessId) && !muted.contains(s.userId))
                .map(s -> s.userId).distinct().count();
        dto.addProperty("has_stories", storyUsers > 0);
        dto.addProperty("other_stories", storyUsers);
        return dto;
    }

    /** Open when the time of day lies in one of today's spans; a span past midnight ends the next day. */
    static boolean isOpen(Venue venue, ZonedDateTime at) {
        LocalTime time = at.toLocalTime();
        for (JsonElement entry : venue.info.getAsJsonArray("opening_hours")) {
            JsonElement spans = entry.getAsJsonObject().get(String.valueOf(at.getDayOfWeek().getValue()));
            for (JsonElement span : spans == null ? new JsonArray() : spans.getAsJsonArray()) {
                LocalTime from = LocalTime.parse(span.getAsJsonObject().get("from").getAsString());
                LocalTime to = LocalTime.parse(span.getAsJsonObject().get("to").getAsString());
                if (from.isBefore(to) ? !time.isBefore(from) && time.isBefore(to) : !time.isBefore(from) || time.isBefore(to)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Venue venue(BackendStore store, String id) {
        Venue venue = store.venues.byId.get(id);
        if (venue == null) {
            throw new Failure(404, "Unknown business");
        }
        return venue;
    }

    private static double[] queryPoint(Request request) {
        String longitude = request.query("longitude");
        String latitude = request.query("latitude");
        return longitude == null || latitude == null ? null
                : new double[] {parse(longitude, "longitude"), parse(latitude, "latitude")};
    }

    private static double parse(String value, String name) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a number");
        }
    }

    /** Great-circle distance in km between two [longitude, latitude] points. */
    static double km(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
