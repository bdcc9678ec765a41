/*
 * Interface with a single get method returning an Object; MemoizingProvider implements it.
 */
package app.oblanex.ipc;

public interface Lazy {
    Object get();
}
