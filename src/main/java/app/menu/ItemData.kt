package app.menu

/**
 * A section header of a menu: its id and the string resource of its title.
 */
data class ItemData(
    val id: Int,
    val itemId: Int,
)
