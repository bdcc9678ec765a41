/*
 * Deprecated predicate deciding from a Response alone, without any context.
 */
package http.intercept;

import http.Response;

@Deprecated
public interface ResponseFilter {
    boolean accept(Response response);
}
