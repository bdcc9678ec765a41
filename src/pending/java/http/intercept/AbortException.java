/*
 * Declares an exception type extending BaseException that adds only a serialization id.
 */
package http.intercept;

import http.BaseException;

public class AbortException extends BaseException {

    private static final long serialVersionUID = 4418824536372559326L;

}
