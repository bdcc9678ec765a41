package http.intercept;

/**
 * Declares an empty interface that carries no methods at all.
 */
public interface Tag {
}
