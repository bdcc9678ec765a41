/* Stand-in for the app's REST backend: what the sign-up wizard sends before the profile, the photos and story clips uploaded (media) and the hobbies it offers. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.backend.BackendServer.Failure;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class SignUpHandler {

    private final BackendStore store;
    private final BackendServer server;
    /** The bytes of each image uploaded, by medium id. */
    private final Map<String, byte[]> files = new HashMap<>();

    SignUpHandler(BackendStore store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    void register(BackendServer server) {
        server.route("POST", "media/upload", true, this::upload);
        server.route("DELETE", "media/{id}", true, this::deleteMedia);
        server.route("GET", "hobby", true, this::hobbies);
        server.route("POST", "hobby", true, this::addHobby);
    }

    /** A multipart body whose part "file" holds a JPEG or PNG image or an MP4 clip → 201 UploadMediaResponseDto {id}; a story's media type follows the mime type recorded. */
    private Reply upload(Request request) {
        byte[] image = filePart(request);
        boolean jpeg = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        boolean png = image.length > 8 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        // an ISO media file (a story's MP4 clip) names its type in a "ftyp" box at offset 4
        boolean mp4 = image.length > 8 && image[4] == 'f' && image[5] == 't' && image[6] == 'y' && image[7] == 'p';
        if (!jpeg && !png && !mp4) {
            throw new Failure(400, "file must be a JPEG or PNG image or an MP4 clip");
        }
        String id = UUID.randomUUID().toString();
        String url = server.baseUrl() + "media/" + id + (jpeg ? ".jpg" : png ? ".png" : ".mp4");
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty("collection_name", "");
        media.addProperty("url", url);
        media.addProperty("url_thumb_medium", url);
        media.addProperty("url_thumb", url);
        media.addProperty("mime_type", jpeg ? "image/jpeg" : png ? "image/png" : "video/mp4");
        media.addProperty("size", image.length);
        store.media.put(id, media);
        store.mediaOwners.put(id, request.user.id());
        files.put(id, image);
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return Reply.created(body);
    }

    /** The uploader's own medium only (404 otherwise); a profile already saved keeps its copy. */
    private Reply deleteMedia(Request request) {
        String id = request.param("id");
        if (!request.user.id().equals(store.mediaOwners.get(id))) {
            throw new Failure(404, "Unknown media: " + id);
        }
        store.media.remove(id);
        store.mediaOwners.remove(id);
        files.remove(id);
        request.user.dropMedia(id);
        return Reply.ok(new JsonObject());
    }

    /** ?name=text → the HobbyDto list whose names contain the text (any case); all for an empty text. */
    private Reply hobbies(Request request) {
        String text = request.query("name");
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        store.hobbies.forEach((key, hobby) -> {
            if (key.contains(needle)) {
                found.add(hobby.deepCopy());
            }
        });
        return Reply.ok(found);
    }

    /** {name} → 201 with the HobbyDto list holding the hobby of that name, new or known. */
    private Reply addHobby(Request request) {
        String name = Json.string(request.body(), "name", true).trim();
        if (name.isEmpty()) {
            throw new Failure(400, "name must not be empty");
        }
        JsonObject hobby = store.hobbies.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> {
            JsonObject created = new JsonObject();
            created.addProperty("id", UUID.randomUUID().toString());
            created.addProperty("name", name);
            created.addProperty("created_at", UserRecord.now());
            created.addProperty("updated_at", UserRecord.now());
            return created;
        });
        JsonArray list = new JsonArray();
        list.add(hobby.deepCopy());
        return Reply.created(list);
    }

    /** The content of the part named "file" of a multipart/form-data body; 400 when there is none. */
    private static byte[] filePart(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "The body must be multipart/form-data");
        }
        byte[] body = request.bytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2); // the part ends with CRLF
            }
            start = next;
        }
        throw new Failure(400, "The part \"file\" is missing");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
