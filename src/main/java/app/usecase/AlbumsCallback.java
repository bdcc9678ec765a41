/*
 * Handles the Graph API reply listing the user's albums: the first album named profile pictures
 * starts an asynchronous request for its photos with an ImageListParser on the same emitter, so
 * the emitter is finished either by that parser or here with one empty list.
 */
package app.usecase;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import io.reactivex.ObservableEmitter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the "Profile Pictures" album among the user's albums and requests its photos, which
 * ImageListParser emits; with no such album an empty list is emitted, so the zip still completes.
 */
public final class AlbumsCallback implements GraphRequest.Callback {
    public final FacebookUserFlow owner;
    public final ObservableEmitter<List<String>> emitter;

    public AlbumsCallback(FacebookUserFlow owner, ObservableEmitter<List<String>> emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        // No JSON or no data array skips the loop and emits the empty list.
        JSONArray albums = json == null ? null : json.optJSONArray("data");
        for (int i = 0; albums != null && i < albums.length(); i++) {
            JSONObject album = albums.optJSONObject(i);
            String title = album == null ? null : album.optString("name", null);
            // Lower-casing with the root locale makes "Profile Pictures" and "PROFILE PICTURES"
            // both match; entries that are not objects or have no name are skipped.
            if (title != null && title.toLowerCase(Locale.ROOT).equals("profile pictures")) {
                new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + album.optString("id") + "/photos?fields=picture,id,images",
                        null, HttpMethod.GET, new ImageListParser(emitter)).executeAsync();
                // Returns without touching the emitter, which is now left to the ImageListParser.
                return;
            }
        }
        emitter.onNext(Collections.emptyList());
        emitter.onComplete();
    }
}
