package auth.flow;

import parcels.ParcelableBase;

/**
 * Base for provider credentials; each subclass names its provider and can copy itself.
 */
public abstract class AuthCredential extends ParcelableBase {
    public abstract AuthCredential copy();

    public abstract String getProvider();
}
