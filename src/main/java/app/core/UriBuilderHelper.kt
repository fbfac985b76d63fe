/*
 * Builds https URIs from path segments and optional query parameters, using the app link host
 * unless another host is given.
 */
package app.core

import android.net.Uri
import app.config.AppConfig
import app.ext.appendOptionalParam

object UriBuilderHelper {

    fun buildUri(
        host: String = AppConfig.appLinkHost,
        paths: Array<out String>,
        params: Map<String, String?> = emptyMap(),
    ): Uri {
        val builder = Uri.Builder()
            .scheme("https")
            .authority(host)

        // appendEncodedPath adds each string unchanged, so callers must percent-encode reserved
        // characters themselves; a slash inside a string yields extra segments.
        paths.forEach { path ->
            builder.appendEncodedPath(path)
        }

        params.forEach { (key, value) ->
            builder.appendOptionalParam(key, value)
        }

        return builder.build()
    }

    fun buildPathUri(vararg paths: String): Uri =
        buildUri(host = AppConfig.appLinkHost, paths = paths)
}
