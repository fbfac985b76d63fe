package navigation

import com.pelnoren.store.R

/** Layouts of the start screens. */
object LayoutIds {
    @JvmField val activitySplash = R.layout.activity_splash
    @JvmField val fragmentSplash = R.layout.fragment_splash
}
