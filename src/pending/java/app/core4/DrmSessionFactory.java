/*
 * Holds two static string helpers and a factory that tries to build an h9.s_2 for a scheme UUID.
 * If that construction throws, the factory logs the UUID and returns an h9.n_2 in its place. The
 * constructor keeps none of its arguments.
 */
package app.core4;

import android.media.UnsupportedSchemeException;

import app.core3.u1_2;
import app.core4.b_2;

import java.util.UUID;

public final class DrmSessionFactory implements cb.n_2.a_2, h9.p_2.c_2 {
    public DrmSessionFactory(b_2.a_2 eventTime, u1_2 mediaItem) {}

    public static String appendChar(String text, char suffix) {
        return new StringBuilder(text).append(suffix).toString();
    }

    /**
     * 1 maps to SENT and 2 to RECV, while any other value gives the four-letter text null rather
     * than a null reference.
     */
    public static String directionName(int direction) {
        if (direction == 1) {
            return "SENT";
        }
        if (direction == 2) {
            return "RECV";
        }
        return "null";
    }

    @Override
    public h9.p_2 a(UUID uuid) {
        h9.x_2 failure;
        try {
            // Any exception during construction, whether the checked scheme error or some other,
            // falls through to the logged fallback below.
            return new h9.s_2(uuid);
        } catch (UnsupportedSchemeException e) {
            failure = new h9.x_2(e);
        } catch (Exception e2) {
            failure = new h9.x_2(e2);
        }
        StringBuilder sb = new StringBuilder("Failed to instantiate a FrameworkMediaDrm for uuid: ");
        sb.append(uuid);
        sb.append(".");
        cb.o_2.c("FrameworkMediaDrm", sb.toString());
        return new h9.n_2();
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
