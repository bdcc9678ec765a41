/*
 * Maps each emission of a PreferenceFlow to the value currently stored, read through that flow's
 * adapter.
 */
package data.prefs;

public final class SynchronizedReader implements xl.e_2 {
    public final PreferenceFlow owner;

    public SynchronizedReader(PreferenceFlow owner) { this.owner = owner; }

    @Override
    public final Object apply(Object o) throws Exception {
        final PreferenceFlow flow = owner;
        // Locks on the PreferenceFlow instance, so this read never overlaps other code
        // synchronizing on the same flow.
        synchronized (flow) {
            return flow.adapter.read(flow.key, flow.prefs, flow.defaultValue);
        }
    }
}
