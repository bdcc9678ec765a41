/*
 * Reads and writes String preferences for PreferenceFlow via getString and putString, exposed as
 * one stateless singleton.
 */
package data.prefs;

import android.content.SharedPreferences;

public final class StringPreferenceAdapter implements PreferenceFlow.PreferenceAdapter<String> {

    public static final StringPreferenceAdapter INSTANCE = new StringPreferenceAdapter();

    @Override
    public final String read(String key, SharedPreferences preferences, String defaultValue) {
        // Returns defaultValue when the key is absent; a stored value of another type makes
        // getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    @Override
    public final void write(String key, String value, SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }
}
