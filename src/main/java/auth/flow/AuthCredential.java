/*
 * Abstract parcelable credential; subclasses report their provider id and return a fresh copy of
 * themselves.
 */
package auth.flow;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {
    public abstract AuthCredential copy();

    public abstract String getProvider();
}
