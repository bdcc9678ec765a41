/*
 * An immutable event carrying a non-null payload, a priority, and an integer code that this
 * constructor always leaves null. Equality and hashing cover all three fields and accept any
 * EventBase, not just Event.
 */
package app.event;

public final class Event<T> extends EventBase<T> {
    public final Integer code;
    public final T payload;

    public final Priority priority;

    public Event(final T payload, final Priority priority) {
        if (payload == null)
            throw new NullPointerException("Null payload");
        this.code = null;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(final Object value) {
        if (value == this)
            return true;
        // Comparing against EventBase lets an Event equal another implementation with the same
        // code, payload and priority. Priority must be non-null here and in hashCode, since both
        // call methods on it.
        if (!(value instanceof EventBase<?>))
            return false;
        final var that = (EventBase<?>) value;
        return ((this.code == null ? that.getCode() == null : this.code.equals(that.getCode()))) && this.payload.equals(that.getPayload()) && this.priority.equals(that.getPriority());
    }

    @Override
    public final int hashCode() {
        // With code null this starts from 0 ^ 1000003 = 1000003, multiplies by 1000003, XORs the
        // payload hash, multiplies again and XORs the priority hash; int overflow simply wraps.
        return (((((this.code == null ? 0 : this.code.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
