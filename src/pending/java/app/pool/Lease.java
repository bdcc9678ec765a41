/*
 * Links a lease to the pool it came from, a LeaseState and the caller's state object.
 */
package app.pool;

import proxy.Route;

public final class Lease implements Leasable {
    public final ConnectionPool pool;
    public final LeaseState leaseState;
    public final Object state;

    public Lease(ConnectionPool connectionPool, LeaseState leaseState, Route route, Object obj) {
        this.pool = connectionPool;
        this.leaseState = leaseState;
        this.state = obj;
    }
}
