/*
 * Builds a string cache key from the data and the Coil request options.
 */
package app.cache.key

import coil.request.Options as l_2

interface CacheKeyFactory<T : Any> {
  fun createKey(data: T, options: l_2): String
}
