package data.prefs;

import android.content.SharedPreferences;

import fm.j_2;
import fm.n_2;
import fm.s_2;

import tl.k_2;

/**
 * Wrapper for SharedPreferences that exposes a single preference as a reactive {@link n_2}
 * which re-reads the value whenever the preference's key changes.
 *
 * @param <T> the type of value this preference exposes
 */
public final class PreferenceFlow<T> implements AdapterBinder<T> {
    public final SharedPreferences prefs;
    public final String key;
    public final T defaultValue;
    public final n_2 flow;
    public final PreferenceAdapter<T> adapter;

    /**
     * Defines a type of adapter for a specific type of preference
     *
     * @param <T> the type of preference this adapter reads from and writes to
     */
    public interface PreferenceAdapter<T> {
        /**
         * Reads the value mapped by the given {@code key} from the given {@link SharedPreferences}
         * instance.
         *
         * @param key          the key for which to read from {@code preferences}
         * @param preferences  the {@link SharedPreferences} to read from
         * @param defaultValue the default value if the mapping doesn't exist
         * @return the value mapped by {@code key} inside {@code preferences} if exists or the
         * {@code defaultValue} if it doesn't
         */
        T read(String key, SharedPreferences preferences, T defaultValue);

        /**
         * Writes the given {@code value} as a value mapped by the given {@code key} using the
         * given {@link SharedPreferences.Editor}.
         *
         * @param key    the key to write the value into
         * @param value  the value to be written
         * @param editor the {@link SharedPreferences.Editor} to put the key/value pair into
         */
        void write(String key, T value, SharedPreferences.Editor editor);
    }

    /**
     * The adapter decides how the value is read. defaultValue is returned while the key has no
     * mapping.
     */
    public PreferenceFlow(SharedPreferences prefs, String key, T defaultValue,
                   PreferenceAdapter<T> adapter, s_2 source) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
        this.adapter = adapter;
        // Only changed keys equal to this flow's key get through the shared stream.
        final fm.h_2 keyChanges = new fm.h_2<>(source, new KeyMatcher(key));
        // Emits once on subscription, then on every change of this key
        final k_2[] sources = {tl.h_2.k("<init>"), keyChanges};
        // Each trigger, either the first item or a matching key change, becomes a fresh read
        // through SynchronizedReader. The trigger's own value is discarded, so a change always
        // yields the value currently stored.
        this.flow = new n_2<>(
                new fm.d_2<>(new j_2<>(sources), zl.a_2.a, tl.c_2.a, 2), new SynchronizedReader(this));
    }
}
