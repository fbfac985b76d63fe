/*
 * Restores a ViewPager2's saved page and registers a provider so the page is saved again later. It
 * runs at once if the pager has finished layout; otherwise it runs from a one-shot layout
 * listener. The key combines the hosting fragment's class name and the pager id, so save and
 * restore must resolve the same fragment and id.
 */
package app.binding2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.viewpager2.widget.ViewPager2
import app.log.Logger

fun ViewPager2.restorePageState(defaultItemPosition: Int) {
    val pager = this

    // Laid out with no pending layout request means the pager's layout is complete.
    if (pager.isLaidOut && !pager.isLayoutRequested) {
        pager.findViewTreeSavedStateRegistryOwner()?.let { savedStateRegistryOwner ->
            val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
            // `findFragment` throws when the view is not inside a fragment; `runCatching` turns
            // that into null, and the key then contains "null".
            val fragment = runCatching { FragmentManager.findFragment<Fragment>(pager) }.getOrNull()

            // The key is derived from the hosting fragment's class name and the pager's id
            val key = "ViewPagerSaveStateHandler#" + fragment?.javaClass?.name + "#" + pager.id

            // The restored bundle is handed out only once; later calls get null, which falls back
            // to `defaultItemPosition`.
            val savedState = savedStateRegistry.consumeRestoredStateForKey(key)
            Logger.tag("ViewPagerSaveState").log("Restore state of ViewPager2, key='${key}', state=$savedState")

            // Jumps without smooth scrolling.
            pager.setCurrentItem(
                savedState?.getInt("KEY_PAGE") ?: defaultItemPosition,
                false
            )

            // Registering a second provider under the same key throws, so this must run once per
            // key while the provider stays registered.
            savedStateRegistry.registerSavedStateProvider(
                key,
                PagerStateProvider(pager, key)
            )
        }
    } else {
        pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself first, so the restore runs on the first layout change only.
                v?.removeOnLayoutChangeListener(this)

                pager.findViewTreeSavedStateRegistryOwner()?.let { savedStateRegistryOwner ->
                    val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
                    val fragment = runCatching { FragmentManager.findFragment<Fragment>(pager) }.getOrNull()

                    val key = "ViewPagerSaveStateHandler#" + fragment?.javaClass?.name + "#" + pager.id

                    val savedState = savedStateRegistry.consumeRestoredStateForKey(key)
                    Logger.tag("ViewPagerSaveState").log("Restore state of ViewPager2, key='$key', state=$savedState")

                    pager.setCurrentItem(
                        savedState?.getInt("KEY_PAGE") ?: defaultItemPosition,
                        false
                    )

                    savedStateRegistry.registerSavedStateProvider(key, PagerStateProvider(pager, key))
                }
            }
        })
    }
}
