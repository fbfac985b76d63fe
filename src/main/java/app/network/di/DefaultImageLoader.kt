/*
 * Loads an image for a URL string off the main thread and wraps the outcome in a Result instead of
 * throwing. fetchImage switches to the IO dispatcher and sorts the URI: drawable URIs are resolved
 * through the resource lookup, and any other URI goes to loadCloudImage, which fetches it with
 * Coil. All exceptions except cancellation become failures, and each failure is logged together
 * with its URL.
 */
package app.network.di

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.net.toUri
import app.backgrounds.RemoteImageLoader
import javax.inject.Inject
import app.binding2.isDrawableUri
import app.binding2.resolveResourceId
import app.model.color.DrawableResource
import app.model.color.ResourceLookup
import app.model.color.orEmpty
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import coil.request.ImageRequest as h_2
import kotlinx.coroutines.withContext
import logging.Logger
import coil.Coil as a_2
import java.util.concurrent.CancellationException

class DefaultImageLoader @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val context: Context,
    private val metaResources: ResourceLookup,
) : RemoteImageLoader {

    override suspend fun fetchImage(url: String): Result<DrawableResource> =
        withContext(appDispatchers.io) {
            val result = try {
                val uri = url.toUri()
                Result.success(
                    if (uri.isDrawableUri()) {
                        DrawableResource.factory.fromResource(uri.resolveResourceId(metaResources))
                    } else {
                        loadCloudImage(uri)?.let { DrawableResource.factory.fromDrawable(it) }.orEmpty()
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation keeps spreading instead of turning into
                // a failed Result.
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                // AppException is passed through unchanged, while any other error is wrapped in
                // ResultException.
                Result.failure(ResultException(e))
            }
            if (result.exceptionOrNull() != null) {
                Logger.d("Could not load image with url: $url")
            }
            result
        }

    private suspend fun loadCloudImage(uri: Uri): Drawable? = withContext(appDispatchers.io) {
        // Each call derives a fresh loader from Coil's shared one with ARGB_8888 bitmaps, so the
        // shared loader's settings stay untouched.
        val imageLoader = a_2.imageLoader(context)
            .newBuilder()
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build()
        val request = h_2.Builder(context)
            .data(uri)
            .build()
        // drawable may be null when Coil reports an error rather than throwing.
        imageLoader.execute(request).drawable
    }
}
