package app.navigation2

import android.net.Uri

/**
 * Transforms an incoming URI before it is passed to the [FeatureLinkResolver] implementations.
 */
interface UriTransformer {
    /**
     * @param uri The incoming [Uri] to be evaluated.
     * @return The [Uri] to resolve, either a modified instance or the original [uri].
     */
    fun resolve(uri: Uri): Uri
}
