/* Stand-in for the app's REST backend: an HTTP server on loopback that routes requests to the area handlers. */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One operation of an area: reads the request and answers, or throws {@link Failure}. */
    interface Action {
        Reply handle(Request request);
    }

    record Reply(int status, JsonElement body) {
        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply created(JsonElement body) {
            return new Reply(201, body);
        }

        static Reply noContent() {
            return new Reply(204, null);
        }
    }

    /** An error answer: the status and the message sent as {"message": ...}. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A request as a handler sees it; {@code user} is set on routes that need a signed-in user. */
    static final class Request {
        private final HttpExchange exchange;
        private final Map<String, String> params;
        private final byte[] body;
        UserRecord user;

        Request(HttpExchange exchange, Map<String, String> params, byte[] body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
        }

        /** The token of an "Authorization: Bearer ..." header, else null. */
        String bearer() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        }

        /** A request header, else null. */
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter of the URL, decoded; else null. */
        String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                    return kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        /** The body as sent. */
        byte[] bytes() {
            return body.clone();
        }

        /** A {name} segment of the route's path. */
        String param(String name) {
            return params.get(name);
        }

        /** The JSON object sent as the body; an empty body reads as an empty object. */
        JsonObject body() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    return json.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // answered below
            }
            throw new Failure(400, "The body must be a JSON object");
        }
    }

    private record Route(String method, String[] segments, boolean signedIn, Action action) {
    }

    private final BackendStore store = new BackendStore();
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;

    private BackendServer() throws IOException {
        new AuthHandler(store).register(this);
        new UserHandler(store).register(this);
        new StoreHandler().register(this);
        new AccountHandler().register(this);
        new SignUpHandler(store, this).register(this);
        new SuspensionHandler().register(this);
        new StoryHandler(store).register(this);
        new BusinessHandler(store).register(this);
        new PeopleHandler(store).register(this);
        new ProfileHandler(store).register(this);
        new MessagesHandler(store).register(this);
        new TenorHandler().register(this);
        new BoostHandler().register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with an empty store on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL for Retrofit, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public BackendStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds a route; {name} segments match any one segment. The first route that matches wins, so an
     * area adds its literal paths before the parameterised ones. On a {@code signedIn} route the
     * request must carry a valid bearer token (else 401) and {@link Request#user} is its user.
     */
    void route(String method, String path, boolean signedIn, Action action) {
        routes.add(new Route(method, path.split("/"), signedIn, action));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Failure failure) {
            reply = error(failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        if (reply.status() == 204) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments(), segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (route.method().equals(exchange.getRequestMethod())) {
                Request request = new Request(exchange, params, exchange.getRequestBody().readAllBytes());
                synchronized (store) {
                    if (route.signedIn()) {
                        request.user = store.userFor(request.bearer());
                    }
                    return route.action().handle(request);
                }
            }
        }
        throw pathKnown ? new Failure(405, "Method not allowed") : new Failure(404, "Not found");
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body);
    }
}
