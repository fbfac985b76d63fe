package listadapter

/**
 * Interface for stable id generation for [RecyclerView].
 * @param id - to identify and bind items on adapter
 */
interface StableIdItem : DiffItem {

    val id: Long

    /**
     * Identity is the id alone, so different item types with equal ids count as the same.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is StableIdItem &&
            id == other.id
    }
}
