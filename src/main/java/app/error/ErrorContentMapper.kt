/*
 * Sets an ErrorContent's title and body from the type of a Throwable, and leaves the button as it
 * is. createErrorContent runs this on a fresh ErrorContent, and ErrorContentMapper forwards to
 * both functions. Wrapped and composite exceptions are unwrapped recursively, and unmatched types
 * get the caller's generic text.
 */
package app.error

import api.exception.WrappedException
import api.exception.unwrap
import app.config.CommonStrings
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.error.exception.AppException
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.exception.NetworkTimeoutException
import com.ixtafen.core.exception.ServiceUnavailableException
import com.ixtafen.core.exception.TooManyRequestsException
import com.ixtafen.core.exception.UnknownApiErrorException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResource.Companion.toTextResource
import io.reactivex.exceptions.CompositeException

fun createErrorContent(
    throwable: Throwable,
    genericTitle: TextResource = CommonStrings.error_generic_title.toTextResource(),
    genericBody: TextResource = CommonStrings.error_generic_body.toTextResource()
): ErrorContent {
    return ErrorContent()
        .apply { applyErrorContent(throwable, genericTitle, genericBody) }
}

fun ErrorContent.applyErrorContent(
    throwable: Throwable,
    genericTitle: TextResource = CommonStrings.error_generic_title.toTextResource(),
    genericBody: TextResource = CommonStrings.error_generic_body.toTextResource()
) {
    // The first matching branch wins, so a type listed earlier takes precedence over any supertype
    // listed below it.
    when (throwable) {
        is TooManyRequestsException -> {
            title = CommonStrings.error_too_many_requests_title.toTextResource()
            body = CommonStrings.error_too_many_requests_body.toTextResource()
        }

        is ServiceUnavailableException,
        is NetworkTimeoutException -> {
            title = CommonStrings.error_service_unavailable_title.toTextResource()
            body = CommonStrings.error_service_unavailable_body.toTextResource()
        }

        is ApiException -> {
            // API and app exceptions carry their own text in error, which is used as given.
            title = throwable.error.title
            body = throwable.error.body
        }

        is UnknownApiErrorException -> {
            title = CommonStrings.error_unknown_title.toTextResource()
            body = CommonStrings.error_unknown_body.toTextResource()
        }

        is NetworkException -> {
            title = CommonStrings.error_network_title.toTextResource()
            body = CommonStrings.error_network_body.toTextResource()
        }

        is AppException -> {
            title = throwable.error.title
            body = throwable.error.body
        }

        is WrappedException -> applyErrorContent(throwable.unwrap(), genericTitle, genericBody)

        is CompositeException -> {
            // Only the first inner exception decides the text; the others are not inspected.
            applyErrorContent(throwable.exceptions.first(), genericTitle, genericBody)
        }

        is DataNotFoundException -> {
            // Missing data shows the same unknown-error text as UnknownApiErrorException.
            title = CommonStrings.error_unknown_title.toTextResource()
            body = CommonStrings.error_unknown_body.toTextResource()
        }

        else -> {
            // Catches every unlisted type, including the unlisted first exception of a composite.
            title = genericTitle
            body = genericBody
        }
    }
}

/** The same mapping under the name some callers reach it by: the content first, then the throwable. */
object ErrorContentMapper {
    /**
     * Always uses the default generic title and body, since no overrides can be passed here.
     */
    fun applyErrorContent(content: ErrorContent, throwable: Throwable) = content.applyErrorContent(throwable)

    fun createErrorContent(throwable: Throwable, genericTitle: TextResource, genericBody: TextResource): ErrorContent =
        app.error.createErrorContent(throwable, genericTitle, genericBody)
}
