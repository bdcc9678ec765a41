package state

/**
 * The interface to hold a mutable value provided as a state.
 */
public interface MutableValue<T> : ValueSource<T> {
    /**
     * Sets the [value] to a new value, or does nothing if the [value] equals the current one.
     */
    public fun setValue(value: T)
}
