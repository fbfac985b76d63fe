package app.storefinder

import com.pelnoren.store.R

/**
 * Layouts of the store finder's list items.
 */
object BindingLayouts {
    @JvmField val CHAIN_CARD: Int = R.layout.chain_card
    @JvmField val CHAIN_ITEM: Int = R.layout.storefinder_chain_item
    @JvmField val OPENING_HOURS_DETAIL_ITEM: Int = R.layout.opening_hours_detail_item
}
