/*
 * Turns SharedPreferences change notifications into a stream of changed keys. Each subscription
 * gets its own forwarder listener, which is registered on prefs and tied to a
 * PreferenceSubscription that unregisters it.
 */
package data.prefs;

import android.content.SharedPreferences;

import tl.j_2;

public final class PreferenceSource implements j_2<String> {
    public final SharedPreferences prefs;

    public PreferenceSource(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void c(fm.e_2.a_2 subscriber) {
        final PreferenceChangeForwarder forwarder = new PreferenceChangeForwarder(subscriber);
        final PreferenceSubscription subscription = new PreferenceSubscription(this, forwarder);

        // The listener is unregistered once the subscriber is cancelled
        yl.c_2.i(subscriber, new yl.a_2(subscription));

        // Each call registers a fresh listener, so two subscribers produce two independent
        // registrations.
        prefs.registerOnSharedPreferenceChangeListener(forwarder);
    }
}
