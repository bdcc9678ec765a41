package auth.flow;

/** Abstract credential that carries two extra provider strings. */
public abstract class ProviderCredential extends AuthCredential {

  /**
   * Provider-specific string; its meaning is set by each subclass.
   */
  public abstract String getProviderKey();

  public abstract String getPhotoUrl();
}
