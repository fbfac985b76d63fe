/*
 * Keys files by path, optionally adding the modification time so that an edited file gets a new
 * key.
 */
package app.cache.key

import coil.request.Options as l_2
import java.io.File

class FileCacheKeyFactory(
  private val includeLastModified: Boolean
) : CacheKeyFactory<File> {

  override fun createKey(data: File, options: l_2): String {
    return if (includeLastModified) {
      "${data.path}:${data.lastModified()}"
    } else {
      data.path
    }
  }
}
