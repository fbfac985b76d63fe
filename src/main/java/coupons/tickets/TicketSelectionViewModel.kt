/*
 * Loads a ticket when the screen becomes active, lists its campaigns as selectable cards grouped
 * by chain, and swaps the ticket's coupon when the user picks one. onActive fetches the ticket
 * through the injected CampaignContentMapper and passes the result to setTicket, or reports a
 * failure through handleError. Both the load and any coupon replacement are tied to the inactive
 * lifecycle through disposeOnInactive. Back navigation and deactivation both go through
 * confirmOrGoBack.
 */
package coupons.tickets

import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.campaign.toChainFromCampaign
import app.coupon.ViewIds
import app.listing.CampaignCardItem
import app.observable.BindableProperty
import com.ixtafen.core.resources.ColorResource
import app.coupons2.Campaign
import app.coupons2.Coupon
import com.ixtafen.stores.domain.Chain
import flow.onFailure
import flow.onSuccess
import notification.Notifier
import javax.inject.Inject

class TicketSelectionViewModel @Inject constructor(
    private val campaignSource: CampaignContentMapper
) : BaseTicketSelectionViewModel<CampaignContent>() {

    override var toolbarBackgroundColor: ColorResource by BindableProperty(ColorResource.EMPTY)

    override fun createCampaignItem(campaign: Campaign<CampaignContent>) =
        CampaignCardItem(campaign, isCampaignSelected(campaign), ::onCampaignClicked)

    override fun onActive() {
        super.onActive()
        fetchTicket(ticketId = ticketId, campaignSource = campaignSource)
            .onSuccess { ticket ->
                setTicket(ticket)
            }
            .onFailure {
                // The literal true is passed as handleError's third argument together with the
                // fixed message.
                handleError(
                    it,
                    "Error while loading ticket",
                    true
                )
            }.disposeOnInactive()

        switchOnInactive { confirmOrGoBack() }
    }

    override fun goBack(): Boolean {
        return confirmOrGoBack()
    }

    override fun onCouponSelected(coupon: Coupon<CampaignContent>) {
        // The notice is shown before the replacement starts, so it appears even if replaceCoupon
        // later fails.
        Notifier.Builder()
            .show(ViewIds.selectedCouponNotice, true)
            .display()
        replaceCoupon(coupon.couponId).disposeOnInactive()
    }

    /**
     * Calls toChainFromCampaign twice for each kept campaign; the !! depends on the second call
     * returning the same non-null chain as the call in the filter.
     */
    override fun groupCampaignsByChain(campaigns: List<Campaign<CampaignContent>>): Map<Chain, List<Campaign<CampaignContent>>> {
        // Campaigns without a chain are left out
        return campaigns
            .filter { campaign -> campaign.toChainFromCampaign() != null }
            .groupBy { campaign -> campaign.toChainFromCampaign()!! }
    }
}
