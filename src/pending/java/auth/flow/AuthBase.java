package auth.flow;

import parcels.ParcelableBase;

/**
 * Shared parcelable base type with no members of its own.
 */
public abstract class AuthBase extends ParcelableBase {}
