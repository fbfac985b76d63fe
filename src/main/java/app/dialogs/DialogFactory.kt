/*
 * Builder-style helpers that each construct a new dialog content object, run the caller's receiver
 * lambda on it to set its fields, and return that same object through also. No state is shared
 * between calls, so every call yields an independent instance the caller owns.
 */
package app.dialogs

import app.error.ErrorContent
import app.exceptions.WrappedException
import io.reactivex.exceptions.CompositeException

fun createInputDialogContentBuilder(init: ActionsDialogContent.() -> Unit): ActionsDialogContent {
    return ActionsDialogContent().also(init)
}

fun createActionsDialogContentBuilder(init: ActionsDialogContent.() -> Unit): ActionsDialogContent {
    return ActionsDialogContent().also(init)
}

fun createInfoDialogContentBuilder(init: InfoDialogContent.() -> Unit): InfoDialogContent {
    return InfoDialogContent().also(init)
}

fun createFormDialogContentBuilder(init: ConfirmationDialogContent.() -> Unit): ConfirmationDialogContent {
    return ConfirmationDialogContent().also(init)
}

fun createContentFromThrowable(throwable: Throwable, init: ErrorContent.(Throwable?) -> Unit): ErrorContent =
    ErrorContent().also {
        // Only one level is unwrapped: a WrappedException hands over its cause, which may be null
        // and explains the nullable parameter of init, and a CompositeException hands over only
        // its first inner exception. For example, a CompositeException holding an IOException and
        // a TimeoutException passes just the IOException to init.
        val unpacked = when (throwable) {
            is WrappedException -> throwable.cause
            is CompositeException -> throwable.exceptions.first()
            else -> throwable
        }
        init(it, unpacked)
    }

fun createAlertDialogContentBuilder(init: ErrorContent.() -> Unit): ErrorContent {
    return ErrorContent().also(init)
}

fun createSheetDialogContentBuilder(init: IllustrationDialogContent.() -> Unit): IllustrationDialogContent {
    return IllustrationDialogContent().also(init)
}

fun createProgressDialogContentBuilder(init: InfoDialogContent.() -> Unit): InfoDialogContent {
    return InfoDialogContent().also(init)
}

fun createInputDialogBuilder(init: InputDialogContent.() -> Unit): InputDialogContent {
    return InputDialogContent().also(init)
}

fun createWizardDialogBuilder(init: WizardDialogContent.() -> Unit): WizardDialogContent {
    return WizardDialogContent().also(init)
}
