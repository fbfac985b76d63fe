package app.chainlocator

import app.navigation5.BaseNavigationViewModel

/**
 * Navigation of the chain filter and the store details: back, with the system back button handled by
 * the screen. The store finder graph's one navigator (navigation.Navigator, the map's) is this too.
 */
open class ChainLocator : BaseNavigationViewModel() {

    fun setBackHandler(handler: () -> Boolean) {
        registerBackPressedListener(handler)
    }

    fun navigateBack() {
        shouldPopBackStack()
    }
}
