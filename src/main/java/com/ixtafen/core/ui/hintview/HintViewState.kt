package com.ixtafen.core.ui.hintview

public sealed interface HintViewState {

    /**
     * Reported when a hint is closed through one of its action buttons.
     */
    public data object Shown : HintViewState

    /**
     * @param clickedOutside True if the hint was dismissed by a click on the
     * overlay outside the bounds of the [HintView].
     */
    public data class Dismissed(val clickedOutside: Boolean) : HintViewState
}
