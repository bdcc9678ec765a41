/*
 * Gives a read-only view of a StateValue, reading through to it on each access.
 */
package state

internal class ReadOnlyValue<T>(
    source: StateValue<T>
) : ValueSource<T> {
    private val source: ValueSource<T> = source

    override val value: T? get() = source.value
}
