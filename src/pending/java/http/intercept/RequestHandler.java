/*
 * Declares a function that maps a Request to a ResponseBody.
 */
package http.intercept;

import http.Request;
import transport.ResponseBody;

public interface RequestHandler {
    ResponseBody handle(Request request);
}
