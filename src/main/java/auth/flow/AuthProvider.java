package auth.flow;

import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Parent class for auth provider data. */
public abstract class AuthProvider extends AbstractSafeParcelable {
  /**
   * Gets the provider ID associated with this provider.
   *
   * @return This provider's ID.
   */
  public abstract String getProviderId();

  /**
   * Returns the JSON form of the object.
   */
  public abstract JSONObject toJson();
}
