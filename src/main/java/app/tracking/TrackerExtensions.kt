/*
 * Tracks a dialog_was_displayed event carrying the dialog's content as a parameter.
 */
package app.tracking

fun Tracker.trackDialogDisplayed(dialogContent: String) =
  trackEventWithParams(AnalyticsEvent("dialog_was_displayed"), mapOf("dialog_content" to dialogContent))
