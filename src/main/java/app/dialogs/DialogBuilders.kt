/*
 * Builders for dialog contents: each function creates a new content object, runs the caller's init
 * block on it as receiver, and returns it, so any property init leaves unset keeps its class
 * default; DialogManager's show methods then read these objects.
 */
package app.dialogs

import app.error.ErrorContent

fun illustrationDialog(init: IllustrationDialogContent.() -> Unit): IllustrationDialogContent =
    IllustrationDialogContent().also(init)

fun infoDialog(init: InfoDialogContent.() -> Unit): InfoDialogContent = InfoDialogContent().also(init)

fun errorDialog(init: ErrorContent.() -> Unit): ErrorContent = ErrorContent().also(init)

/**
 * DialogManager.showConfirmation answers true only for the confirm button; the cancel button, back
 * or a tap outside answer false.
 */
fun confirmationDialog(init: ConfirmationDialogContent.() -> Unit): ConfirmationDialogContent =
    ConfirmationDialogContent().also(init)

fun actionsDialog(init: ActionsDialogContent.() -> Unit): ActionsDialogContent = ActionsDialogContent().also(init)

fun inputDialog(init: InputDialogContent.() -> Unit): InputDialogContent = InputDialogContent().also(init)

fun wizardDialog(init: WizardDialogContent.() -> Unit): WizardDialogContent = WizardDialogContent().also(init)

fun createAlertDialogContent(init: ErrorContent.() -> Unit): ErrorContent = createAlertDialogContentBuilder(init)

/** Error content built from a throwable: init reads the throwable and fills the content. */
fun errorContentBuilder(throwable: Throwable, init: ErrorContent.(Throwable) -> Unit): ErrorContent =
    ErrorContent().also { it.init(throwable) }
