/* Stand-in for the Tenor GIF API (g.tenor.com/v1 search and trending): searches a small set of GIFs of its own. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class TenorHandler {

    /** Title, width and height of each GIF, the most shared first (trending order). */
    private static final Object[][] GIFS = {
        {"happy cat dance", 220, 124}, {"thumbs up", 220, 220}, {"hello wave", 220, 165},
        {"sleepy cat", 220, 146}, {"love heart", 220, 220}, {"dog high five", 220, 124},
        {"laughing", 220, 165}, {"cat typing", 220, 180}, {"good night", 220, 124}, {"coffee time", 220, 220},
    };

    void register(BackendServer server) {
        server.route("GET", "v1/search", false, request -> page(request, request.query("q")));
        server.route("GET", "v1/trending", false, request -> page(request, null));
    }

    /**
     * TenorResponseDto {results: [{title, media: [{tinygif, gif}]}], next}: the GIFs whose title has every
     * word of q (all for trending), limit of them from position pos; next is the position after them.
     */
    private Reply page(Request request, String q) {
        // Only the key's presence is checked, so any value passes, whereas Tenor rejects an
        // unknown key.
        if (request.query("key") == null) {
            throw new Failure(401, "key is required");
        }
        List<String> words = q == null ? List.of() : List.of(q.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        List<Object[]> found = new ArrayList<>();
        // Searches only the ten titles in GIFS, by substring for each query word, unlike Tenor,
        // which searches its whole library.
        for (Object[] gif : GIFS) {
            if (words.stream().allMatch(w -> ((String) gif[0]).contains(w))) {
                found.add(gif);
            }
        }
        int pos = number(request, "pos", 0);
        int limit = number(request, "limit", 50);
        // Media urls point at this server's own Host, not at Tenor's media hosts.
        String base = "http://" + request.header("Host") + "/gifs/";
        JsonArray results = new JsonArray();
        for (int i = pos; i < Math.min(found.size(), pos + limit); i++) {
            Object[] gif = found.get(i);
            String name = ((String) gif[0]).replace(' ', '-');
            JsonObject media = new JsonObject();
            media.add("tinygif", variant(base + name + "-tiny.gif", (int) gif[1], (int) gif[2]));
            media.add("gif", variant(base + name + ".gif", (int) gif[1] * 2, (int) gif[2] * 2));
            JsonArray mediaList = new JsonArray();
            mediaList.add(media);
            JsonObject result = new JsonObject();
            result.addProperty("title", (String) gif[0]);
            result.add("media", mediaList);
            results.add(result);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        body.addProperty("next", String.valueOf(Math.min(found.size(), pos + limit)));
        return Reply.ok(body);
    }

    private static JsonObject variant(String url, int width, int height) {
        JsonObject variant = new JsonObject();
        variant.addProperty("url", url);
        variant.addProperty("preview", url.replace(".gif", ".png"));
        JsonArray dims = new JsonArray();
        dims.add(width);
        dims.add(height);
        variant.add("dims", dims);
        return variant;
    }

    private static int number(Request request, String name, int absent) {
        String value = request.query(name);
        try {
            return value == null || value.isEmpty() ? absent : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a whole number");
        }
    }
}
