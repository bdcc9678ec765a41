/*
 * Empty deprecated marker interface, implemented by Lease.
 */
package app.pool;

@Deprecated
public interface Leasable {
}
