/*
 * Deprecated abstract base that gives subclasses an empty connection set and a ReentrantLock,
 * after calling TokenFetchErrorHandler.forClass for its runtime class and Connection.
 */
package app.pool;

import connection.Connection;

import support.TokenFetchErrorHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

@Deprecated
public abstract class BasePool {
    public final HashSet connections;
    public final ReentrantLock lock;

    public BasePool() {
        TokenFetchErrorHandler.forClass(getClass());
        this.connections = new HashSet();
        TokenFetchErrorHandler.forClass(Connection.class);
        new HashMap();
        this.lock = new ReentrantLock();
    }
}
