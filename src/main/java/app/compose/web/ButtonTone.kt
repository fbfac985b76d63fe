package app.compose.web

/**
 * Color variants of [LinkButton].
 */
sealed interface ButtonTone {
    /** Uses the standard primary accent color. */
    data object Default : ButtonTone

    /** Uses the destructive/error color. */
    data object Negative : ButtonTone

    /** Uses the success color. */
    data object Success : ButtonTone

    /** Uses the link color, whatever the background. */
    data object Regular : ButtonTone

    /** Uses the inverted link color, for dark backgrounds. */
    data object Inverse : ButtonTone
}
