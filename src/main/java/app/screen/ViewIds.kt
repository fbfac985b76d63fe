package app.screen

import com.pelnoren.store.R

/** Views of the screen hosts. */
object ViewIds {
    @JvmField val navHostContainer = R.id.navHostContainer
    @JvmField val navHost = R.id.nav_host
}
