package app.binding2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.net.toUri
import app.config.AppConfig
import com.ixtafen.core.ui.utils.CropType
import coil.request.ErrorResult as f_2
import coil.request.SuccessResult as p_2

/**
 * Sets the image from a given URL or a drawable URI.
 *
 * @param imageUrl The URL of the image or the URI of the drawable.
 * @param imagePlaceholder A Drawable as placeholder while the image is downloading.
 * @param imageFallback A Drawable as placeholder if the image download fails.
 * @param imageCornerRadius The radius of the corner.
 * @param size The size of the image.
 * @param isCircle Whether to crop the image into a circle or not.
 * @param noFade Whether to fade the image in or not.
 * @param cropType The crop to apply to the image, if any.
 * @param onSuccess A lambda function to be called when the image is successfully loaded.
 * @param onError A lambda function to be called when an error occurs during image loading.
 */
fun ImageView.loadImage(
    imageUrl: String?,
    imagePlaceholder: Drawable? = null,
    imageFallback: Drawable? = null,
    imageCornerRadius: Float = 0f,
    size: Int = 0,
    isCircle: Boolean = false,
    noFade: Boolean = false,
    cropType: CropType? = null,
    onSuccess: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    // The fallback is shown when given, but onError is still called for a null or empty URL.
    if (imageUrl.isNullOrEmpty()) {
        if (imageFallback != null) {
            coil.Coil.imageLoader(context).enqueue(
                coil.request.ImageRequest.Builder(context)
                    .data(imageFallback)
                    .target(this)
                    .build()
            )
        }

        onError?.invoke(Exception("ImageUrl null or empty."))
    } else {
        val uri = imageUrl.toUri()

        // Drawable URIs are set directly, skipping the placeholder, resize and transformations,
        // and onSuccess runs at once.
        if (uri.isDrawableUri()) {
            setImageURI(uri)
            onSuccess?.invoke()
        } else {
            val imageLoader = coil.Coil.imageLoader(context)
            val request = coil.request.ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .placeholder(imagePlaceholder)
                .error(imageFallback)
                .crossfade(!noFade)
                .applyResize(this, size, cropType != null)
                .applyTransformations(imageCornerRadius, cropType, isCircle)
                .listener(object : coil.request.ImageRequest.Listener {
                    override fun onError(request: coil.request.ImageRequest, result: f_2) {
                        onError?.invoke(result.throwable)
                    }

                    override fun onSuccess(request: coil.request.ImageRequest, result: p_2) {
                        onSuccess?.invoke()
                    }

                    // The remaining two callbacks do nothing.
                    override fun onCancel(request: coil.request.ImageRequest) {}

                    override fun onStart(request: coil.request.ImageRequest) {}
                })
                .build()

            imageLoader.enqueue(request)
        }
    }
}

/**
 * Checks if the first path segment of the Uri is `drawable`.
 *
 * @return `true` if the Uri is a drawable URI.
 */
fun Uri.isDrawableUri(): Boolean {
    // Only the first path segment is checked, so the scheme and host play no part.
    val pathSegments = pathSegments
    return pathSegments.firstOrNull() == "drawable"
}

/**
 * An explicit size takes priority. Otherwise a crop or fixed layout dimensions use FIT, and
 * anything else is sized to the AppConfig width and height.
 */
private fun coil.request.ImageRequest.Builder.applyResize(imageView: ImageView, size: Int, crop: Boolean) = apply {
    if (size > 0) {
        size(size)
    } else {
        val layoutParams = imageView.layoutParams
        // Both dimensions must be positive. MATCH_PARENT and WRAP_CONTENT are negative, so they
        // fall through to the AppConfig size.
        if (crop || (layoutParams.height > 0 && layoutParams.width > 0)) {
            scale(coil.size.Scale.FIT)
        } else {
            size(AppConfig.width, AppConfig.height)
        }
    }
}

/**
 * The list is built in a fixed order of circle, then corners, then crop, and every one that
 * applies is added.
 */
private fun coil.request.ImageRequest.Builder.applyTransformations(imageCornerRadius: Float, cropType: CropType?, isCircle: Boolean) =
    apply {
        transformations(
            buildList {
                if (isCircle) {
                    add(coil.transform.CircleCropTransformation())
                }
                // A zero or negative radius adds no corner transformation.
                if (imageCornerRadius > 0) {
                    add(coil.transform.RoundedCornersTransformation(imageCornerRadius))
                }
                cropType?.let { add(CropTransformation(it)) }
            }
        )
    }
