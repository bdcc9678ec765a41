/*
 * Turns the Graph API response for the current user into one FbData and emits it, then completes
 * the emitter. Five fields (id, first_name, email, birthday and gender) are each read by the same
 * pattern. onError is never called, so a failed request reaches subscribers only as empty or null
 * fields inside a normal emission. Exactly one value and one completion are sent per response.
 */
package app.usecase;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import io.reactivex.ObservableEmitter;
import org.json.JSONException;
import org.json.JSONObject;

public final /* synthetic */ class ProfileCallback implements GraphRequest.Callback {
    public final /* synthetic */ ObservableEmitter emitter;

    public ProfileCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        ObservableEmitter emitter = this.emitter;
        JSONObject json = graphResponse.getJSONObject();
        if (json != null) {
            json.remove("email");
        }
        // a field that cannot be read stays null; a missing response gives empty strings
        String id;
        // With a JSON body, the field starts as null and is set only if getString succeeds. A
        // JSONException from a missing key is swallowed, so a body lacking id gives id null while
        // the other fields may still be filled.
        if (json != null) {
            id = null;
            try {
                String value = json.getString("id");
                id = value == null ? "" : value;
            } catch (JSONException e) {
            }
        } else {
            // With no JSON body at all, every field becomes an empty string rather than null, so
            // null and empty mean different things downstream.
            id = "";
        }
        String firstName;
        if (json != null) {
            firstName = null;
            try {
                String value = json.getString("first_name");
                firstName = value == null ? "" : value;
            } catch (JSONException e) {
            }
        } else {
            firstName = "";
        }
        String email;
        if (json != null) {
            email = null;
            try {
                String value = json.getString("email");
                email = value == null ? "" : value;
            } catch (JSONException e) {
            }
        } else {
            email = "";
        }
        String birthday;
        if (json != null) {
            birthday = null;
            try {
                String value = json.getString("birthday");
                birthday = value == null ? "" : value;
            } catch (JSONException e) {
            }
        } else {
            birthday = "";
        }
        String gender;
        if (json != null) {
            gender = null;
            try {
                String value = json.getString("gender");
                gender = value == null ? "" : value;
            } catch (JSONException e) {
            }
        } else {
            gender = "";
        }
        // Arguments are positional and follow the order id, first name, email, birthday, gender,
        // so reordering the reads above must not reorder this call.
        FacebookUserFlow.FbData profile = new FacebookUserFlow.FbData(id, firstName, email, birthday, gender);
        emitter.onNext(profile);
        emitter.onComplete();
    }
}
