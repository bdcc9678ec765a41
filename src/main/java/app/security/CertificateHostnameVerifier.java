/*
 * Adds to HostnameVerifier a verifyNames method that takes a host string and two name arrays, and
 * may throw SSLException.
 */
package app.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;

@Deprecated
public interface CertificateHostnameVerifier extends HostnameVerifier {
    void verifyNames(String str, String[] strArr, String[] strArr2) throws SSLException;
}
