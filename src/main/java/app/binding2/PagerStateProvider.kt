/*
 * Saves a ViewPager2's current page into a bundle under "KEY_PAGE" when the saved state registry
 * asks, and logs the key; `restorePageState` reads that entry back.
 */
package app.binding2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.viewpager2.widget.ViewPager2
import app.log.Logger

internal class PagerStateProvider(
    private val pager: ViewPager2,
    private val key: String,
) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val bundle = bundleOf("KEY_PAGE" to pager.currentItem)
        Logger.tag("ViewPagerSaveState").log("Save state of ViewPager2, key='$key', state=$bundle")

        return bundle
    }

}
