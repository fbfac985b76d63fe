/*
 * Keys URIs by their string form. For android.resource URIs it appends the current night-mode
 * bits, because these can resolve differently in light and dark mode.
 */
package app.cache.key

import coil.request.Options as l_2
import android.content.res.Configuration
import android.content.ContentResolver
import android.net.Uri

class UriCacheKeyFactory : CacheKeyFactory<Uri> {

  override fun createKey(data: Uri, options: l_2): String {
    return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    } else {
      data.toString()
    }
  }
}
