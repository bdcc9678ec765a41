/*
 * Serves several roles in one class, chosen by a kind value and two untyped slots. The
 * one-argument constructor fills the slots either with a concurrent map and an atomic counter or,
 * for kind 2, with a byte buffer wrapped by a Base64 encoder. For kind 2, toString finishes the
 * encoding, returns the text and clears both slots. d reads a SingleLocationRequest and an
 * optional CancellationToken from the slots and fetches a current location through a
 * LocationClient. It calls the service directly when the client has the current-location feature,
 * and otherwise registers for updates built from the request's settings.
 */
package app.debug;

import android.os.Build;
import android.os.RemoteException;
import android.util.Base64OutputStream;

import com.google.android.gms.internal.ads.c40;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.uo2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import common.CancelHandle;
import common.Checks;
import listener.ListenerRegistration;
import location.CurrentLocationCallback;
import location.LocationApi;
import location.LocationClient;
import location.LocationResultListener;
import location.LocationService;
import location.TaskForwarder;
import request.LocationFeatures;
import request.SingleLocationRequest;
import support.Callback;

public final class RequestHandler implements Callback, l31, com.google.android.gms.common.api.internal.o_2 {
    /**
     * Only kind 2 gets special handling, in the constructor and in toString; every other kind
     * shares the map-and-counter setup.
     */
    public final int kind;
    public Object first;
    public Object second;

    // Kind 2 collects Base64 output; other kinds hold a map and a counter.
    public RequestHandler(int kind) {
        this.kind = kind;
        if (kind != 2) {
            this.first = new ConcurrentHashMap();
            this.second = new AtomicInteger(0);
            return;
        }
        // 4096 is only the starting capacity; the buffer grows as more encoded bytes arrive.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
        this.first = baos;
        // Flags 10 are Base64.URL_SAFE | Base64.NO_WRAP, giving URL-safe characters with no line
        // breaks.
        this.second = new Base64OutputStream(baos, 10);
    }

    /**
     * Stores the slots exactly as given. For d, first must be a SingleLocationRequest and second a
     * CancellationToken or null.
     */
    public RequestHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The location result reaches the caller only through the TaskCompletionSource passed as obj;
     * nothing is returned.
     */
    @Override
    public final void d(com.google.android.gms.common.api.a_2.e_2 apiClient, Object obj) throws RemoteException {
        SingleLocationRequest request = (SingleLocationRequest) this.first;
        CancellationToken cancellationToken = (CancellationToken) this.second;
        LocationClient client = (LocationClient) apiClient;
        TaskCompletionSource ts = (TaskCompletionSource) obj;

        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        client.getClass();

        // Direct path: CurrentLocationCallback completes ts, and the returned cancel handle is
        // tied to the token when there is one.
        if (client.hasFeature(LocationFeatures.CURRENT_LOCATION)) {
            LocationService iInterface = (LocationService) client.getService();
            CancelHandle cancelHandle = iInterface.getCurrentLocation(request, new CurrentLocationCallback(ts));
            if (cancellationToken != null) {
                cancellationToken.onCanceledRequested(new TokenCancelListener(cancelHandle));
                return;
            }
            return;
        }

        // Feature missing: request updates through a registered listener instead.
        LocationResultListener resultListener = new LocationResultListener(client, ts);
        // The holder's key is kept so that it can be given, with the client, to the cancellation
        // callback at the end.
        com.google.android.gms.common.api.internal.j_2 listenerHolder = new com.google.android.gms.common.api.internal.j_2<>(resultListener);
        com.google.android.gms.common.api.internal.j_2.a_2 key = listenerHolder.c;
        key.getClass();
        ListenerRegistration listenerRegistrationKey = new ListenerRegistration(listenerHolder, ts);
        // ts2 tracks the update registration separately from ts; its completion is later handed to
        // a TaskForwarder built on ts.
        TaskCompletionSource ts2 = new TaskCompletionSource<>();
        LocationRequest.a_2 oldBuilder = new LocationRequest.a_2(request.priority);
        oldBuilder.c = 0;

        long durationMillis2 = request.durationMillis;
        // Duration must be positive; 0 or a negative value is rejected by Checks.checkArgument
        // before the builder is touched.
        Checks.checkArgument(durationMillis2 > 0 && true, "durationMillis must be greater than 0");
        oldBuilder.e = durationMillis2;

        int granularity2 = request.granularity;
        // Only granularity values 0, 1 and 2 pass; for example, 3 fails with "granularity 3 must
        // be a Granularity.GRANULARITY_* constant".
        Checks.checkArgumentFormatted(granularity2 == 0 || granularity2 == 1 || granularity2 == 2, "granularity %d must be a Granularity.GRANULARITY_* constant", Integer.valueOf(granularity2));
        oldBuilder.j = granularity2;

        long maxUpdateAgeMillis2 = request.maxUpdateAgeMillis;
        // Accepts -1 or any non-negative age, so -2 is rejected.
        Checks.checkArgument(maxUpdateAgeMillis2 == -1 || maxUpdateAgeMillis2 >= 0, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
        oldBuilder.i = maxUpdateAgeMillis2;
        oldBuilder.m = request.bypass;

        int throttleType2 = request.throttleBehavior;
        Checks.checkArgumentFormatted(throttleType2 == 0 || throttleType2 == 1 || throttleType2 == 2,
                "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", Integer.valueOf(throttleType2));
        oldBuilder.k = throttleType2;
        oldBuilder.h = true;
        // The legacy module id is copied only below API level 30 and is ignored on newer releases.
        if (Build.VERSION.SDK_INT < 30) {
            oldBuilder.l = request.legacyModuleId;
        }
        oldBuilder.n = request.workSource;
        client.requestLocationUpdates(listenerRegistrationKey, oldBuilder.a(), ts2);
        ts2.getTask().addOnCompleteListener(new TaskForwarder(ts));
        if (cancellationToken != null) {
            cancellationToken.onCanceledRequested(new com.google.android.gms.internal.ads.f_2(client, key));
        }
    }

    /**
     * For kind 2, the encoder is closed first so that its last partial group and padding are
     * written into the buffer before it is read. An error there is only logged and reading
     * continues.
     */
    public final String toString() {
        switch (this.kind) {
            case 2:
                try {
                    ((Base64OutputStream) this.second).close();
                } catch (IOException e) {
                    c40.e("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    ((ByteArrayOutputStream) this.first).close();
                    // The finally block nulls both slots even after this return, so the encoded
                    // text can be read only once.
                    return ((ByteArrayOutputStream) this.first).toString();
                } catch (IOException e2) {
                    c40.e("HashManager: Unable to convert to Base64.", e2);
                    // An empty string signals that closing the buffer failed.
                    return "";
                } finally {
                    this.first = null;
                    this.second = null;
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void zza_5(Object obj) {
        uo2 uo2 = (uo2) obj;
    }
}
