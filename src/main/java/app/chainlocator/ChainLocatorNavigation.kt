package app.chainlocator

import androidx.core.os.bundleOf
import navigation.Navigator

/**
 * Closes the chain filter, handing the map the chain ids it filters out (none when closed without saving).
 */
object ChainLocatorNavigation {
    fun close(navigator: ChainLocator, filteredChainIds: Collection<String>?) {
        if (filteredChainIds != null) {
            navigator.setResult(Navigator.KEY_CHAIN_FILTER, bundleOf(Navigator.VALUE to ArrayList(filteredChainIds)))
        }
        navigator.navigateBack()
    }
}
