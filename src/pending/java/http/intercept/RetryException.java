/*
 * Wraps a ProtocolException as the cause of an IOException, so it can travel through
 * IOException-only signatures.
 */
package http.intercept;

import java.io.IOException;

import http.ProtocolException;

public final class RetryException extends IOException {
    private static final long serialVersionUID = -5596590843227115865L;

    public RetryException(ProtocolException cause) {
        initCause(cause);
    }
}
