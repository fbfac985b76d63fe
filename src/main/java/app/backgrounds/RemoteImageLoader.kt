/*
 * Contract for fetching a drawable from a URL, wrapped in a Result.
 */
package app.backgrounds

import app.model.color.DrawableResource
import app.result.Result

interface RemoteImageLoader {
    suspend fun fetchImage(url: String): Result<DrawableResource>
}
