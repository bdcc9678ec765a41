/* The store area of the REST replacement: the orders the app sends after a Play purchase, and the subscriptions and boosts they make. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreHandler {

    /** How long each subscription product lasts, by the end of its product id. */
    private static final Map<String, Integer> PERIOD_DAYS = Map.of(
            "one_day", 1, "one_month", 30, "three_months", 91, "six_months", 182);

    void register(BackendServer server) {
        server.route("POST", "store/order", true, this::order);
        server.route("GET", "store/subscription/active", true, this::active);
    }

    /**
     * PurchaseResponseDto {response: the purchase's JSON as strings}, header purchase-type → 201. A
     * boost product adds its boosts; a "subs" or "subscription" purchase starts its subscription at
     * purchaseTime for the product's period.
     */
    private BackendServer.Reply order(BackendServer.Request request) {
        JsonObject purchase = Json.object(request.body(), "response", true);
        String productId = Json.string(purchase, "productId", true);
        String orderId = Json.string(purchase, "orderId", false);
        if (productId.matches("boost_\\d+")) {
            // a boost product (boost_1, boost_5, boost_10) credits its number of boosts
            request.user.boosts += Integer.parseInt(productId.substring("boost_".length()));
        } else if (List.of("subs", "subscription").contains(request.header("purchase-type"))) {
            Integer days = PERIOD_DAYS.entrySet().stream().filter(e -> productId.endsWith(e.getKey()))
                    .map(Map.Entry::getValue).findFirst()
                    .orElseThrow(() -> new BackendServer.Failure(400, "Unknown subscription: " + productId));
            String time = Json.string(purchase, "purchaseTime", false);
            Instant start = time == null ? Instant.now() : Instant.ofEpochMilli(Long.parseLong(time));
            JsonObject subscription = new JsonObject();
            subscription.addProperty("id", orderId != null ? orderId : productId + "-" + start.toEpochMilli());
            // the backend names products by the upper-case form of the store's product id
            subscription.addProperty("product_id", productId.toUpperCase(Locale.ROOT));
            subscription.addProperty("expiration", ZonedDateTime.ofInstant(start, ZoneOffset.UTC).plusDays(days).toString());
            subscription.addProperty("auto_renewing", "true".equals(Json.string(purchase, "autoRenewing", false)));
            subscription.addProperty("pending", "2".equals(Json.string(purchase, "purchaseState", false)));
            request.user.subscriptions.add(subscription);
        }
        return BackendServer.Reply.created(new JsonObject());
    }

    /** → {subscription: [SubscriptionDto]}: the subscriptions not expired yet. */
    private BackendServer.Reply active(BackendServer.Request request) {
        JsonArray active = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        for (JsonObject subscription : request.user.subscriptions) {
            if (ZonedDateTime.parse(subscription.get("expiration").getAsString()).isAfter(now)) {
                JsonObject dto = subscription.deepCopy();
                dto.addProperty("active", true);
                active.add(dto);
            }
        }
        JsonObject body = new JsonObject();
        body.add("subscription", active);
        return BackendServer.Reply.ok(body);
    }
}
