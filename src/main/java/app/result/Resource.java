/*
 * Holds a result state with its value or exception; the factories use state 1 for success with a
 * value, 2 for error with an exception, and 3 for loading with neither.
 */
package app.result;


public final class Resource<T> {
    public final int state;
    public final T value;
    public final Exception exception;
    /**
     * Mutable flag left out of equals and hashCode; it starts false and nothing here sets it.
     */
    public boolean consumed;

    /**
     * The cast to T is unchecked, so a wrong data type does not fail here but only where the value
     * is later used as T.
     */
    public Resource(int state, Object data, Exception exception) {
        this.state = state;
        this.value = (T) data;
        this.exception = exception;
    }

    public static <T> Resource<T> error(Exception exception) {
        return new Resource<>(2, null, exception);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(3, null, null);
    }

    public static <T> Resource<T> success(T t) {
        return new Resource<>(1, t, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Resource.class == obj.getClass()) {
            Resource<?> resource = (Resource) obj;
            if (this.state != resource.state) {
                return false;
            }
            T t = this.value;
            Object t2 = resource.value;
            if (t != null) {
                if (!t.equals(t2)) {
                    return false;
                }
            } else if (t2 != null) {
                return false;
            }
            Exception exc = this.exception;
            Exception exc2 = resource.exception;
            return exc != null ? exc.equals(exc2) : exc2 == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Subtracting 1 makes success start at 0; for example, a success with a null value and no
        // exception hashes to 0.
        int iC = (this.state - 1) * 31;
        T t = this.value;
        int iHashCode = (iC + (t != null ? t.hashCode() : 0)) * 31;
        Exception exc = this.exception;
        return iHashCode + (exc != null ? exc.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The name is picked by index state minus one, so states 1, 2 and 3 print SUCCESS, FAILURE
        // and LOADING, and any other state throws ArrayIndexOutOfBoundsException.
        return "Resource{mState=" + new String[]{"SUCCESS", "FAILURE", "LOADING"}[this.state - 1] + ", mValue=" + this.value + ", mException=" + this.exception + '}';
    }
}
