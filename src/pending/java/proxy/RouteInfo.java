/*
 * Describes a route: target, local address, indexed hops, proxy, and secure, tunnelled and layered
 * flags, plus tunnel and layer kinds.
 */
package proxy;

import java.net.InetAddress;

import http.Request;

public interface RouteInfo {
    Request getTargetHost();

    InetAddress getLocalAddress();

    int getHopCount();

    Request getHopTarget(int hopIndex);

    Request getProxyHost();

    boolean isSecure();

    boolean isTunnelled();

    boolean isLayered();

    public enum LayerType {
        PLAIN, LAYERED;
    }

    public enum TunnelType {
        PLAIN, TUNNELLED;
    }
}
