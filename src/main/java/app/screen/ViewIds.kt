/*
 * Exposes the host layouts' view ids as JvmField constants, so Java code reads them as static
 * fields.
 */
package app.screen

import com.pelnoren.store.R

/** Views of the screen hosts. */
object ViewIds {
    @JvmField val navHostContainer = R.id.navHostContainer
    @JvmField val navHost = R.id.nav_host
    @JvmField val barrier = R.id.barrier
    @JvmField val guidelineTop = R.id.guidelineTop
    @JvmField val guidelineBottom = R.id.guidelineBottom
    @JvmField val rootLayout = R.id.rootLayout
}
