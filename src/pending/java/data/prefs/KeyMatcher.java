/*
 * Filter predicate that passes only values equal to one stored preference key.
 */
package data.prefs;

public final class KeyMatcher implements xl.f_2 {
    public final String key;

    public KeyMatcher(String key) { this.key = key; }

    @Override
    public final boolean test(Object o) throws Exception {
        return key.equals(o);
    }
}
