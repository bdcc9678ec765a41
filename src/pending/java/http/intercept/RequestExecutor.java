/*
 * Deprecated contract that turns a Request, its body and an ExecutionContext into a Response,
 * failing with ProtocolException or IOException.
 */
package http.intercept;

import java.io.IOException;

import http.ProtocolException;
import http.Request;
import http.RequestBody;
import http.Response;
import protocol.ExecutionContext;

@Deprecated
public interface RequestExecutor {
    Response execute(Request request, RequestBody requestBody, ExecutionContext context) throws ProtocolException, IOException;
}
