/*
 * Declares a deprecated empty marker interface with no methods.
 */
package http.intercept;

@Deprecated
public interface Marker {
}
