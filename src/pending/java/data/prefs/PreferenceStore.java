package data.prefs;

import android.content.SharedPreferences;

import fm.p_2;
import fm.q_2;
import fm.s_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hub for creating {@link PreferenceFlow PreferenceFlows} that expose {@link SharedPreferences}
 * values reactively.
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    public final s_2 stream;

    /**
     * Every flow created here filters this one shared stream of changed keys built over a single
     * PreferenceSource.
     */
    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        final fm.e_2 changes = new fm.e_2<>(new PreferenceSource(prefs));
        final AtomicReference reference = new AtomicReference<>();
        final p_2 publisher = new p_2<>(new p_2.c_2<>(reference), changes, reference);
        this.stream = new s_2<>(new q_2<>(publisher.q()));
    }

    /**
     * Creates a {@link PreferenceFlow<T>} for an {@link Integer} preference
     *
     * @param defaultValue the default value of the preference
     * @param key          the key that maps the value
     * @return the preference
     */
    public final PreferenceFlow<Integer> intPreference(Integer defaultValue, String key) {
        // Null is rejected up front because IntPreferenceAdapter unboxes the default on every
        // read.
        if (defaultValue == null)
            throw new NullPointerException("defaultValue == null");
        return new PreferenceFlow<>(prefs, key, defaultValue, IntPreferenceAdapter.INSTANCE, stream);
    }

    /**
     * Creates a {@link PreferenceFlow<T>} for a {@link String} preference
     *
     * @param key          the key that maps the value
     * @return the preference
     */
    public final PreferenceFlow<String> stringPreference(String key) {
        // A missing key reads as "" rather than null.
        return new PreferenceFlow<>(prefs, key, "", StringPreferenceAdapter.INSTANCE, stream);
    }
}
