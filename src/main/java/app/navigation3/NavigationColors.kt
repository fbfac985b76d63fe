package app.navigation3

import com.pelnoren.store.R

/** Colours shared by the navigation's screens. */
object NavigationColors {
    val background: Int = R.color.navigation_background
}
