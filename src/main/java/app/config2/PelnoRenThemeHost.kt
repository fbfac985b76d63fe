package app.config2

import com.ixtafen.core.ui.compose.Colors
import com.ixtafen.core.ui.compose.Typography
import com.ixtafen.core.ui.compose.createColors
import com.ixtafen.core.ui.compose.createTypography

/** The compose theme host ApplicationModule binds, under the name it calls StoreThemeHost by. */
typealias PelnoRenThemeHost = StoreThemeHost

/** The store's palette and type: the app's own. */
fun StoreTheme(): Colors = createColors()

fun StoreTypography(): Typography = createTypography()
