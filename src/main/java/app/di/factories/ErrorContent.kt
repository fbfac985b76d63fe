/*
 * Turns any throwable into ErrorContent: a ServiceException supplies its own title, body and
 * button text, and every other throwable goes to applyErrorContent.
 */
package app.di.factories

import app.dialogs.errorContentBuilder
import app.error.ErrorContent
import app.error.ErrorContentMapper.applyErrorContent
import com.ixtafen.core.services.ServiceException

fun toErrorContent(throwable: Throwable): ErrorContent = errorContentBuilder(throwable) {
    when (it) {
        is ServiceException -> {
            setTitle(it.error.title)
            setBody(it.error.body)
            setButton(it.error.buttonText)
        }

        else -> applyErrorContent(this, it)
    }
}
