package app.earnings.listitems

import bonus.BonusBenefit

/**
 * Maps a single benefit into a view list item.
 * This is to be used as an item for a recycler list view which displays
 * bonus benefits.
 */
private fun BonusBenefit.toLinkItem(
        actionListener: (BonusBenefit) -> Unit
) = LinkItem(
        id = id,
        title = title,
        imageUrl = imageUrl,
        onClick = { actionListener(this) })

/**
 * Maps a collection of benefits into view list items.
 * This is to be used as a list of items for a recycler list view which displays
 * bonus benefits.
 */
fun List<BonusBenefit>.toLinkItems(
        actionListener: (BonusBenefit) -> Unit
) = map { it.toLinkItem(actionListener) }
