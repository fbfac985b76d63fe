package app.dialogs

/**
 * Where a snackbar enters its parent: an Initial state from the top edge, a Final state from the
 * bottom edge.
 */
sealed interface SnackbarState {
    sealed interface Initial : SnackbarState
    sealed interface Final : SnackbarState

    /** A confirmation shown at the top, next to what it confirms. */
    object ConfirmAction : Initial

    /** The usual snackbar at the bottom. */
    object DismissAction : Final
}
