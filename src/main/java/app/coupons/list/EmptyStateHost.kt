package app.coupons.list

/**
 * Component that provides the current [EmptyState] shown by an EmptyStateView
 * and handles clicks on its action button.
 */
interface EmptyStateHost {
    /**
     * bindState reads this once per call, and the view keeps that state until the next bind.
     */
    val emptyState: EmptyState

    fun onActionClick()
}
