/*
 * Exposes a user id together with the id of the provider it belongs to.
 */
package auth.flow;

public interface ProviderUserInfo {
    String getUid();

    String getProviderId();
}
