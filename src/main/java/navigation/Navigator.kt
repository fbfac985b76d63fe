package navigation

import androidx.core.os.bundleOf
import app.chainlocator.ChainLocator
import app.storefinder.StoreFinderDirections
import com.ixtafen.core.resources.TextResource

/**
 * Navigation of the store finder map: to the chain filter and store details, back with the store the
 * member picked (selection mode), and away when the map cannot load. The graph's screens share it: the
 * chain filter and the store details navigate through it as their ChainLocator.
 */
class Navigator : ChainLocator() {

    fun goChainFilter(
        title: TextResource,
        buttonLabel: TextResource,
        selectableChainIds: Collection<String>,
        selectedChainIds: Collection<String>,
    ) {
        navigate(
            StoreFinderDirections.toMireFenScreen(
                title = title,
                description = buttonLabel,
                availableChainIds = selectableChainIds.toTypedArray(),
                fixedChainIds = emptyArray(),
                filteredChainIds = selectedChainIds.toTypedArray(),
                trackingArg = null,
            )
        )
    }

    fun goStoreDetails(storeId: String) {
        navigate(StoreFinderDirections.toStoreDetailScreen(storeId))
    }

    /**
     * Back is handled by the map: the handler decides and reports whether it did.
     */
    fun popBackStackWithResult(handler: () -> Boolean) {
        registerBackPressedListener(handler)
    }

    fun onNetworkError() {
        shouldPopBackStack()
    }

    companion object {
        /** Result key of the chain filter: the chain ids it filters out. */
        const val KEY_CHAIN_FILTER = "storeFinder.chainFilter"

        /** Result key of the map in selection mode: the picked store id, or none. */
        const val KEY_SELECTED_STORE = "storeFinder.selectedStore"
        const val VALUE = "value"
    }
}

/**
 * The chain filter's result, once: the chain ids it filters out, or null when it was closed without one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Navigator.getReturnValue(): T? =
    consumeResultFromPrevious(Navigator.KEY_CHAIN_FILTER)?.get(Navigator.VALUE) as T?

/**
 * Leaves the map with the picked store id (null when the member picked none).
 */
fun Navigator.returnSelectedStore(storeId: String?) {
    setResult(Navigator.KEY_SELECTED_STORE, bundleOf(Navigator.VALUE to storeId))
    shouldPopBackStack()
}
