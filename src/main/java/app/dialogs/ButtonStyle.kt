package app.dialogs

/** How a wizard dialog animates its pages: the plain (filled) style or the slide-up (outlined) one. */
sealed class ButtonStyle {
    object FilledStyle : ButtonStyle()
    object OutlinedStyle : ButtonStyle()
}
