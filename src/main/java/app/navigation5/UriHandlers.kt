package app.navigation5

import android.net.Uri
import app.navigation2.UriTransformer

/** The first registered transformer, or one that hands every URI back unchanged. */
fun firstUriHandlerOrDefault(handlers: Set<UriTransformer>): UriTransformer =
    handlers.firstOrNull() ?: object : UriTransformer {
        override fun resolve(uri: Uri): Uri = uri
    }
