/*
 * Lets a feature suspend while mapping a URI to a LinkResult.
 */
package app.navigation2

import android.net.Uri

interface FeatureLinkResolver {
    suspend fun resolveLink(uri: Uri): LinkResult
}
