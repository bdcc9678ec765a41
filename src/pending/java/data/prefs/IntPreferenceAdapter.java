/*
 * Reads and writes Integer preferences for PreferenceFlow through getInt and putInt, shared as one
 * stateless singleton.
 */
package data.prefs;

import android.content.SharedPreferences;

public final class IntPreferenceAdapter implements PreferenceFlow.PreferenceAdapter<Integer> {

	public static final IntPreferenceAdapter INSTANCE = new IntPreferenceAdapter();

	@Override
	public final Integer read(String key, SharedPreferences prefs, Integer defaultValue) {
		// defaultValue is unboxed here, so a null default throws NullPointerException.
		return prefs.getInt(key, defaultValue);
	}

	@Override
	public final void write(String key, Integer value, SharedPreferences.Editor editor) {
		editor.putInt(key, value);
	}
}
