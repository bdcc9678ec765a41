/*
 * Exposes a list of provider id strings for the types that implement it.
 */
package auth.flow;

import java.util.List;

public interface ProviderIdsHolder {
    List<String> getProviderIds();
}
