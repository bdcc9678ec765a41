/*
 * Cancellation handle that removes one change listener from its owning PreferenceSource's
 * SharedPreferences when cancelled.
 */
package data.prefs;

import android.content.SharedPreferences;

public final class PreferenceSubscription implements xl.c_2 {
    public final PreferenceSource owner;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PreferenceSubscription(PreferenceSource owner, PreferenceChangeForwarder forwarder) {
        this.owner = owner;
        this.listener = forwarder;
    }

    @Override
    public final void cancel() {
        // Uses the owner's prefs, so the listener is removed from the same instance it was
        // registered on.
        owner.prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
