package listadapter

/**
 * ViewModel for items on presentation layer of lists.
 */
interface DiffItem {

    /**
     * Same logical item, even if its displayed data changed.
     */
    fun isSameItemAs(other: DiffItem): Boolean

    /**
     * DiffUtil asks this only after isSameItemAs returned true; false rebinds the row. Items that
     * keep no other content compare as equal objects.
     */
    fun hasSameContentAs(other: DiffItem): Boolean = this == other
}
