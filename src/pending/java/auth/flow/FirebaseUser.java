/*
 * Abstract user model kept by FirebaseAuth, whose subclasses supply identity, profile, provider
 * list, token response and metadata through abstract accessors. linkWith is the one concrete
 * method: it looks up the FirebaseAuth instance for this user's app and hands it this user and the
 * credential.
 */
package auth.flow;

import android.net.Uri;

import app.AppInstance;
import authcore.UserRecord;
import checks.Checks;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import metadata.UserMetadata;
import parcels.ParcelableBase;

import java.util.ArrayList;
import java.util.List;

/** A user and its data, as kept by {@link FirebaseAuth}. */
public abstract class FirebaseUser extends ParcelableBase implements ProviderUserInfo {
  /** The app this user belongs to. */
  public abstract AppInstance getFirebaseApp();

  public abstract String getUid2();

  /**
   * Gets all collected provider specific data.
   */
  public abstract List<? extends ProviderUserInfo> getProviderData();

  /**
   * The credential goes through Checks.checkNotNull before the auth instance is looked up.
   * getFirebaseApp must return the app this user belongs to, because the instance is resolved from
   * it on every call.
   */
  public final Task<SignInResult> linkWith(AuthCredential credential) {
    Checks.checkNotNull(credential);
    return FirebaseAuth.getInstance(getFirebaseApp()).r(this, credential);
  }

  public abstract p1_2 getAccessTokenResponse();

  /**
   * RecaptchaSignInCallback sets a verified response here before handing the user to
   * FirebaseAuth.k.
   */
  public abstract void setAccessTokenResponse(p1_2 response);

  public abstract UserRecord updateProviders(List providers);

  public abstract void setProviderDataList(ArrayList providers);

  public abstract UserMetadata getMetadata();

  public abstract UserRecord getMetadataTokens();

  public abstract String getRefreshToken();

  public abstract String toJson();

  public abstract List getProviderIds();

  public abstract String getDisplayName();

  public abstract Uri getPhotoUrl();

  public abstract String getEmail();

  public abstract String getPhoneNumber();

  public abstract boolean isAnonymous();
}
