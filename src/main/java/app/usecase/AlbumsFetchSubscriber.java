/*
 * Each subscription sends an asynchronous Graph API GET to /me/albums with the current access
 * token. The owning flow and the emitter go to AlbumsCallback, which alone can emit, complete or
 * fail the stream, because subscribe returns before any response arrives.
 */
package app.usecase;

import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final /* synthetic */ class AlbumsFetchSubscriber implements ObservableOnSubscribe<java.util.List<String>> {
    public final /* synthetic */ FacebookUserFlow owner;

    public AlbumsFetchSubscriber(FacebookUserFlow owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<java.util.List<String>> emitter) {
        FacebookUserFlow owner = this.owner;
        Bundle bundle = new Bundle();
        bundle.putString("locale", "locale=en_GB");
        // The token is read at subscribe time, so each resubscription sends whatever token is
        // current then.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        HttpMethod method = HttpMethod.GET;
        AlbumsCallback callback = new AlbumsCallback(owner, emitter);
        // Nothing in this method completes the emitter, so the stream ends only when the callback
        // does so.
        new GraphRequest(accessToken, "/me/albums", bundle, method, callback).executeAsync();
    }
}
