package state

/**
 * The interface to hold a value provided as a state.
 */
public interface ValueSource<EventOrState> {
    /**
     * Retrieves the current state from this object.
     */
    public val value: EventOrState?
}
