/*
 * Resolver extends BaseResolver with resolve, mapping any object to a ResolveResult.
 */
package app.helpers;

public interface Resolver extends BaseResolver {
    ResolveResult resolve(Object obj);
}
