/*
 * Marker type extending javax.inject.Provider; both caching wrappers accept and return it.
 */
package di.provider;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
