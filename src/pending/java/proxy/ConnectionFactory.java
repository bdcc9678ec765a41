/*
 * Opens a request with its body and Context2 into a BlockedStateObserver, or throws
 * ProtocolException.
 */
package proxy;

import http.ProtocolException;
import http.Request;
import http.RequestBody;

import context.Context2;

public interface ConnectionFactory {

    BlockedStateObserver open(Request request, RequestBody requestBody, Context2 context)
            throws ProtocolException;
}
