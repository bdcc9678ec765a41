/*
 * Parcelable sign-in result that exposes the credential, the user and additional user info.
 */
package auth.flow;

import authinternal.InternalCredential;
import authinternal.InternalUser;
import parcels.ParcelableType;

public interface SignInResult extends ParcelableType {
    InternalCredential getAuthCredential();

    InternalUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
