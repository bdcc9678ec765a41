/*
 * Deprecated manager that owns a single ConnectionPool, built from the given connection params and
 * a ManagedConnectionFactory over the same config it later returns from a(). Each b() call wraps a
 * new Lease on that pool in an anonymous request object.
 */
package app.pool;

import support.TokenFetchErrorHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import connection.ManagedConnectionFactory;

import params.ConnectionParams;

import proxy.Route;

import ur.PoolTimeoutException;

import wn.Preconditions;

import xr.i_2;

@Deprecated
public final class ConnectionManager implements ur.a_2 {
    public final i_2 config;
    public final ConnectionPool pool;

    @Deprecated
    public ConnectionManager(ConnectionParams connectionParams, i_2 connectionConfig) {
        TokenFetchErrorHandler.forClass(ConnectionManager.class);
        this.config = connectionConfig;
        new ConcurrentHashMap();
        Preconditions.requireValue(2, "Default max per route");
        this.pool = new ConnectionPool(new ManagedConnectionFactory(connectionConfig), connectionParams);
    }

    @Override
    public final ur.c_2 b(final Route route, final Object obj) {
        final ConnectionPool connectionPool = this.pool;
        // Every call makes a fresh Lease and LeaseState bound to this manager's pool, and the
        // returned request captures the route and state object.
        final Lease newLease = new Lease(connectionPool, new LeaseState(), route, obj);
        return new ur.c_2() {
            @Override
            public final ur.k_2 b() throws InterruptedException, PoolTimeoutException {
                Preconditions.requireNotNull(route, "Route");
                throw null;
            }

            @Override
            public final void a() {
                // Takes the pool lock and releases it at once, so it blocks until any thread
                // holding the lock lets go.
                ReentrantLock poolLock = newLease.pool.poolLock;
                poolLock.lock();
                poolLock.unlock();
            }
        };
    }

    @Override
    public final void shutdown() {
        throw null;
    }

    @Override
    public final i_2 a() {
        return this.config;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            throw null;
        } finally {
            super.finalize();
        }
    }
}
