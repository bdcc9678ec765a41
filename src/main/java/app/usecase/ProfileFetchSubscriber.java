/*
 * Each subscription sends an asynchronous Graph API GET for /me, using the current access token
 * and asking for first name, email, birthday and gender. ProfileCallback then builds the profile,
 * emits it and completes the stream.
 */
package app.usecase;

import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final /* synthetic */ class ProfileFetchSubscriber implements ObservableOnSubscribe<FacebookUserFlow.FbData> {
    public final /* synthetic */ FacebookUserFlow owner;

    public ProfileFetchSubscriber(FacebookUserFlow owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<FacebookUserFlow.FbData> emitter) {
        Bundle bundle = new Bundle();
        bundle.putString("locale", "locale=en_GB");
        // The fields string is sent exactly as written, with spaces. The callback also reads id,
        // which is not in this list.
        bundle.putString("fields", "first_name, email, birthday, gender");
        // The token is taken when subscribed, so a later resubscription uses whichever token is
        // current at that moment.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        HttpMethod method = HttpMethod.GET;
        ProfileCallback callback = new ProfileCallback(emitter);
        new GraphRequest(accessToken, "/me", bundle, method, callback).executeAsync();
    }
}
