// Stand-in for the Facebook SDK's GraphRequest (com.facebook): GET requests answered from the Graph data set for the request's token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, JSONObject> USERS = new HashMap<>();
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /**
     * Test/start hook, not in the real SDK: the Graph data of the user the token belongs to. Its
     * fields answer "/me" (id, first_name, email, birthday, gender, picture, ...); an array of
     * objects with an "id" is an edge answered as {"data": [...]}, e.g. "albums" (id, name, "photos"
     * each with id and "images": [{"source": url}]), reached by "/me/albums" and "/{id}/photos".
     */
    public static synchronized void setUserData(AccessToken token, JSONObject user) {
        USERS.put(token.getToken(), user);
    }

    public GraphResponse executeAndWait() {
        // A JSON failure gives only a null body here; the SDK's response also carries a
        // FacebookRequestError.
        try {
            return new GraphResponse(this, answer());
        } catch (JSONException e) {
            return new GraphResponse(this, null);
        }
    }

    /** Answers on the main thread later, as the real request does once its network call is back. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = executeAndWait();
            if (callback != null) callback.onCompleted(response);
        });
    }

    private JSONObject answer() throws JSONException {
        JSONObject user;
        synchronized (GraphRequest.class) {
            user = accessToken == null ? null : USERS.get(accessToken.getToken());
        }
        // Non-GET requests and tokens with no data set get a null body here, where the SDK would
        // send them to the Graph API.
        if (user == null || httpMethod != HttpMethod.GET) return null;
        String path = graphPath == null ? "" : graphPath;
        String fields = parameters == null ? null : parameters.getString("fields");
        int query = path.indexOf('?');
        if (query >= 0) {
            for (String p : path.substring(query + 1).split("&")) if (p.startsWith("fields=")) fields = p.substring(7);
            path = path.substring(0, query);
        }
        String[] parts = path.replaceFirst("^/+", "").split("/");
        JSONObject node = parts[0].equals("me") ? user : find(user, parts[0]);
        if (node == null) return null;
        if (parts.length == 1) return pick(node, fields);
        JSONArray edge = node.optJSONArray(parts[1]);
        JSONArray data = new JSONArray();
        for (int i = 0; edge != null && i < edge.length(); i++) data.put(pick(edge.getJSONObject(i), fields));
        return new JSONObject().put("data", data);
    }

    private static JSONObject find(JSONObject node, String id) {
        if (id.equals(node.optString("id", null))) return node;
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            JSONArray items = node.optJSONArray(keys.next());
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject found = items.optJSONObject(i) == null ? null : find(items.optJSONObject(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The requested fields (id always), or without a field list every field but the edges. */
    private static JSONObject pick(JSONObject node, String fields) throws JSONException {
        // With no field list, every non-edge field is returned here; the Graph API answers /me
        // with a default set of id and name.
        List<String> wanted = fields == null ? null : Arrays.asList(fields.trim().split("\\s*,\\s*"));
        JSONObject out = new JSONObject();
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = node.get(key);
            boolean edge = value instanceof JSONArray && ((JSONArray) value).optJSONObject(0) != null
                    && ((JSONArray) value).optJSONObject(0).has("id");
            if (wanted == null ? !edge : key.equals("id") || wanted.contains(key)) out.put(key, value);
        }
        return out;
    }
}
