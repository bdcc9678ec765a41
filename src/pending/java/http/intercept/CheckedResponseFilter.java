/*
 * Declares a predicate that accepts or rejects a Response given its ExecutionContext.
 */
package http.intercept;

import http.Response;
import protocol.ExecutionContext;

public interface CheckedResponseFilter {
    boolean accept(Response response, ExecutionContext context);
}
