/*
 * Declares a callback invoked with a Connection and a Callback.
 */
package http.intercept;

import transport.Callback;
import transport.Connection;

public interface ResultListener {
    void onResult(Connection connection, Callback callback);
}
