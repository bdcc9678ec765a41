package http.intercept;

import http.BaseException;
import http.RequestBody;
import routing.Options;
import routing.Result;
import protocol.ExecutionContext;

/**
 * Defines a handler contract pairing matches, which tests a body, options and context, with
 * create, which builds a Result; both may throw BaseException.
 */
public interface ChainHandler {

    boolean matches(RequestBody body, Options options, ExecutionContext context) throws BaseException;

    Result create(RequestBody body, Options options, ExecutionContext context) throws BaseException;
}
