package app

import com.pelnoren.store.R

/** Layouts of the app's own screens, by the names the screens use. */
object LayoutIds {
    val dashboardActivity: Int = R.layout.dashboard_screen
}
