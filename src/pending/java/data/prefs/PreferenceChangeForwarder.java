/*
 * Bridges SharedPreferences change callbacks into a stream by handing each changed key to the
 * subscriber's c method.
 */
package data.prefs;

import android.content.SharedPreferences;

public final class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final tl.i_2 listener;

    /**
     * The subscriber is stored under the tl.i_2 type and cast back for each callback.
     */
    public PreferenceChangeForwarder(fm.e_2.a_2 subscriber) { listener = subscriber; }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        ((fm.e_2.a_2) listener).c(key);
    }
}
