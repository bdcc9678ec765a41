package auth.flow;

import org.json.JSONObject;

import parcels.ParcelableBase;

/** Parent class for auth provider data. */
public abstract class AuthProvider extends ParcelableBase {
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
