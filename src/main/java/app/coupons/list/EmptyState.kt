package app.coupons.list

import com.ixtafen.core.resources.TextResource

/**
 * Direct implementations must share this package and module. Implementations of the nested
 * interfaces can live anywhere.
 */
sealed interface EmptyState {
    val title: TextResource
    val body: TextResource

    /**
     * Represents the state where no data has been found
     * by ViewModel.
     */
    interface NoDataEmptyState : EmptyState

    /**
     * Represents an error state during data loading.
     */
    interface ErrorEmptyState : EmptyState

    /**
     * Represents a state where the EmptyState should be hidden
     */
    data object Hidden : EmptyState {
        /**
         * Empty because bindState returns before reading Hidden's texts.
         */
        override val title: TextResource = TextResource.factory.getEmpty()
        override val body: TextResource = TextResource.factory.getEmpty()
    }
}
