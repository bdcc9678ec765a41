/*
 * Interface for a supplier of an Object, implemented by the delegating and memoizing providers.
 */
package app.oblanex.ipc;

public interface Provider {
    Object get();
}
