/*
 * A generic single-method mapping from an input of type T to a result of type U.
 */
package app.event;

public interface Function<T, U> {
    public abstract U apply(final T input);
}
