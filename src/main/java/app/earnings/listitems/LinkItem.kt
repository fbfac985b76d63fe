package app.earnings.listitems

import listadapter.DiffItem

/**
 * A view model for a link which displays an image and its title.
 * The view model also handles the event when the item is clicked.
 */
class LinkItem(
        val id: Long,
        val title: String,
        val imageUrl: String,
        val onClick: () -> Unit
): DiffItem {

    /**
     * For the list adapters' difference calculation.
     */
    override fun hasSameContentAs(other: DiffItem) = other is LinkItem
            && id == other.id

    /**
     * Same item only when id, title and image URL all match. Same content compares id alone, and
     * onClick is never compared.
     */
    override fun isSameItemAs(other: DiffItem) = other is LinkItem
            && id == other.id
            && title == other.title
            && imageUrl == other.imageUrl
}
