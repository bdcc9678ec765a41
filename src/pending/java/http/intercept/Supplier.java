/*
 * Declares a value producer whose get may throw RetryException or IOException.
 */
package http.intercept;

import java.io.IOException;

public interface Supplier<T> {
    Object get() throws RetryException, IOException;
}
