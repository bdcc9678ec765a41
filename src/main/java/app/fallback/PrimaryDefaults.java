/*
 * Declares no members of its own and only implements DefaultsProvider.
 */
package app.fallback;

import app.core2.DefaultsProvider;

public class PrimaryDefaults implements DefaultsProvider {
}
