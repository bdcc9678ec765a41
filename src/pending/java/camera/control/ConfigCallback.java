/*
 * Casts each object it is invoked with to e9.b_2 and calls h on it with the second constructor
 * argument.
 */
package camera.control;

import cb.n_2;

import app.core3.s1_2;

public final class ConfigCallback implements n_2.a_2 {

    public final Object config;
    public final Object builder;

    public ConfigCallback(Object o, Object o1) {
        config = o;
        builder = o1;
    }

    @Override
    public final void invoke(Object o) {
        s1_2 value = (s1_2) this.builder;
        e9.b_2 listener = (e9.b_2) o;
        listener.h(value);
    }
}
