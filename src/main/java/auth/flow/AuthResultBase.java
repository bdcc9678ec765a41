/*
 * Declares no members; subclasses inherit AbstractSafeParcelable behaviour unchanged.
 */
package auth.flow;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthResultBase extends AbstractSafeParcelable {
}
