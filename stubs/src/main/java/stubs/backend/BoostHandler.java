/* Stand-in for the app's REST backend: the boost area (the boosts a user holds, taking one, its expiry). */
package stubs.backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class BoostHandler {

    /** How long a taken boost lasts (the app sets its expiry alarm one hour ahead). */
    static final long BOOST_SECONDS = 3600;

    void register(BackendServer server) {
        server.route("GET", "boost", true, this::status);
        server.route("POST", "boost", true, this::add);
        server.route("POST", "user/boost", true, this::take);
    }

    /** → BoostResponseDto {count, expiration}: the boosts left and the end of the last one taken (null if none). */
    private Reply status(Request request) {
        JsonObject body = new JsonObject();
        body.addProperty("count", request.user.boosts);
        Instant expiration = request.user.boostExpiration;
        body.addProperty("expiration",
                expiration == null ? null : ZonedDateTime.ofInstant(expiration, ZoneOffset.UTC).toString());
        return Reply.ok(body);
    }

    /** AddBoostDto {count}: boosts earned (a rewarded ad) → 201. */
    private Reply add(Request request) {
        double count = Json.number(request.body(), "count");
        if (count < 1 || count != Math.rint(count)) {
            throw new BackendServer.Failure(400, "count must be a positive whole number");
        }
        request.user.boosts += (int) count;
        return Reply.created(new JsonObject());
    }

    /** Takes one boost for an hour → 201; 409 while one runs, 403 with none left. */
    private Reply take(Request request) {
        UserRecord user = request.user;
        Instant now = Instant.now();
        if (user.boostExpiration != null && user.boostExpiration.isAfter(now)) {
            throw new BackendServer.Failure(409, "Boost already active");
        }
        if (user.boosts < 1) {
            throw new BackendServer.Failure(403, "No boosts left");
        }
        user.boosts--;
        user.boostExpiration = now.plusSeconds(BOOST_SECONDS);
        return Reply.created(new JsonObject());
    }
}
