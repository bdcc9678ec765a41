/*
 * Receives the Geocoder's address list and passes it unchanged to the stored callback. The
 * AddressListHandler given to the constructor is kept and invoked as a Function1.
 */
package app.viewmodel;

import android.location.Geocoder;

import java.util.List;

import app.geocoding.AddressListHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final Function1 result;

    public GeocodeResultListener(AddressListHandler result) {
        this.result = result;
    }

    @Override
    public final void onGeocode(List<android.location.Address> addressResult) {
        Intrinsics.checkNotNullParameter(this.result, "$result");
        // Both the callback and the list are null-checked, so a null list throws before the
        // callback runs.
        Intrinsics.checkNotNullParameter(addressResult, "addressResult");
        this.result.invoke(addressResult);
    }
}
