/*
 * Base campaign row that hands its campaign to the click callback. Content equality compares only
 * the campaign; item identity compares only the isSelected flag.
 */
package app.listing

import app.coupons2.Campaign
import listadapter.DiffItem

abstract class CampaignItem<T>(
    private val campaign: Campaign<T>,
    val isSelected: Boolean,
    private val onClickListener: (Campaign<T>) -> Unit
) : DiffItem {
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is CampaignItem<*> && campaign == other.campaign
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CampaignItem<*> && isSelected == other.isSelected
    }

    fun onClick() {
        onClickListener(campaign)
    }
}
