/*
 * Hostname verifier whose verifyNames passes the host, common names and alternative names straight
 * to AbstractVerifier.verify with the final flag set to true, and whose toString reports STRICT.
 */
package app.security;

import javax.net.ssl.SSLException;

@Deprecated
public final class StrictHostnameVerifier extends AbstractVerifier {
    public static final int MODE = 0;

    static {
        new StrictHostnameVerifier();
    }

    @Override // app.security.AbstractVerifier
    public final void verifyNames(String host, String[] cns, String[] subjectAlts) throws SSLException {
        AbstractVerifier.verify(host, cns, subjectAlts, true);
    }

    @Override
    public final String toString() {
        return "STRICT";
    }
}
