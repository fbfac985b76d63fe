package app.ui

/**
 * An interface for a component that has a selected state.
 */
interface Selectable {

    /**
     * Returns true when the component is currently selected.
     */
    fun isSelected(): Boolean

}
