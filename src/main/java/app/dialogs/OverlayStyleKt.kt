package app.dialogs

/**
 *  Builds an [OverlayStyle] configured by [init].
 */
inline fun overlayStyle(init: OverlayStyle.() -> Unit) = OverlayStyle().apply(init)
