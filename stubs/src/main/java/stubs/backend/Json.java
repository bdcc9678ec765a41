/* Stand-in for the app's REST backend: reads typed fields of request bodies, answering 400 on bad input. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {

    private Json() {
    }

    /** The member, or null when it is absent or JSON null. */
    static JsonElement get(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    /** A string member; a required one must not be blank. */
    static String string(JsonObject object, String key, boolean required) {
        JsonElement value = get(object, key);
        if (value == null) {
            return absent(key, required);
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            throw bad(key, "a string");
        }
        if (required && value.getAsString().isBlank()) {
            throw new BackendServer.Failure(400, key + " is required");
        }
        return value.getAsString();
    }

    static Boolean bool(JsonObject object, String key, boolean required) {
        JsonElement value = get(object, key);
        if (value == null) {
            return absent(key, required);
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw bad(key, "true or false");
        }
        return value.getAsBoolean();
    }

    static double number(JsonObject object, String key) {
        JsonElement value = get(object, key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw bad(key, "a number");
        }
        return value.getAsDouble();
    }

    static JsonObject object(JsonObject object, String key, boolean required) {
        JsonElement value = get(object, key);
        if (value == null) {
            return absent(key, required);
        }
        if (!value.isJsonObject()) {
            throw bad(key, "an object");
        }
        return value.getAsJsonObject();
    }

    /** An array member; absent reads as empty. */
    static JsonArray array(JsonObject object, String key) {
        JsonElement value = get(object, key);
        if (value == null) {
            return new JsonArray();
        }
        if (!value.isJsonArray()) {
            throw bad(key, "an array");
        }
        return value.getAsJsonArray();
    }

    /** The objects of an array member. */
    static List<JsonObject> objects(JsonObject object, String key) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array(object, key)) {
            if (!element.isJsonObject()) {
                throw bad(key, "an array of objects");
            }
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    /** An array of strings, copied. */
    static JsonArray strings(JsonObject object, String key) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : array(object, key)) {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                throw bad(key, "an array of strings");
            }
            copy.add(element.getAsString());
        }
        return copy;
    }

    /** One of the allowed words; an optional one may be absent or empty, which reads as null. */
    static String oneOf(JsonObject object, String key, Collection<String> allowed, boolean required) {
        String value = string(object, key, required);
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (!allowed.contains(value)) {
            throw bad(key, "one of " + allowed);
        }
        return value;
    }

    private static <T> T absent(String key, boolean required) {
        if (required) {
            throw new BackendServer.Failure(400, key + " is required");
        }
        return null;
    }

    private static BackendServer.Failure bad(String key, String what) {
        return new BackendServer.Failure(400, key + " must be " + what);
    }
}
