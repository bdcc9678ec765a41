/*
 * Empty deprecated class; each new Lease gets its own instance.
 */
package app.pool;

@Deprecated
public final class LeaseState {
}
