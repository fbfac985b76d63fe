/*
 * Drives a two-step ticket flow: the user picks a store chain, then one of that chain's campaigns,
 * and the chosen campaign is redeemed as a coupon. setTicket groups the ticket's campaigns by
 * chain and calls showChains, which skips any step that offers only one option. When both lists
 * have more than one entry, both selection flags are true, and confirmAction and confirmOrGoBack
 * return to the chain list instead of leaving. The selected chain and campaign are kept here, and
 * the bindable properties report each screen change. Subclasses supply the grouping, the item
 * building, the data calls and the navigation.
 */
package coupons.tickets

import app.coupons2.Campaign
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.Ticket
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContent as AlertDialogContent
import app.error.applyErrorContent
import app.listing.CampaignItem
import app.listing.ChainItem
import app.coupon.BindingVariables
import app.observable.bindable
import app.result.Result
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain
import coupons.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.job
import listadapter.DiffItem
import kotlin.coroutines.coroutineContext
import logging.Logger

abstract class BaseTicketSelectionViewModel<CampaignContentType>(
  private val errorReporter: DialogManager,
) : BaseViewModel<Any>() {
  /**
   * Must be assigned before a campaign is selected, because the coroutine in selectCampaign reads
   * it; reading it unassigned throws UninitializedPropertyAccessException.
   */
  lateinit var ticketId: String
  /**
   * Filled only by setTicket; its key set is the chain list that is shown.
   */
  private var campaignsByChain: Map<Chain, List<Campaign<CampaignContentType>>> = emptyMap()
  private var chains: List<Chain> = emptyList()
  private var campaigns: List<Campaign<CampaignContentType>> = emptyList()

  // For chain selection
  private var selectedChain: Chain? = null

  // For campaign selection
  private var selectedCampaign: Campaign<CampaignContentType>? = null

  var toolbarTitle: TextResource by bindable(TextResource.empty(), BindingVariables.toolbarTitle)
    protected set

  var confirmationButtonText: TextResource by bindable(TextResource.empty(), BindingVariables.confirmationButtonText)
    protected set

  var description: TextResource by bindable(TextResource.empty(), BindingVariables.description)
    protected set

  var isConfirmationBtnEnabled: Boolean by bindable(false, BindingVariables.isConfirmationButtonEnabled)
    private set

  var items: List<DiffItem> by bindable(emptyList(), BindingVariables.items)
    protected set

  var isInProgress: Boolean by bindable(false, BindingVariables.isInProgress)
    protected set

  /**
   * Both selection flags notify BindingVariables.confirmAction, so that each change makes the view
   * read confirmAction again.
   */
  private var showChainSelectionUI: Boolean by bindable(false, BindingVariables.confirmAction)

  private var showCampaignSelectionUI: Boolean by bindable(false, BindingVariables.confirmAction)

  protected abstract fun createCampaignItem(
    campaign: Campaign<CampaignContentType>
  ): CampaignItem<CampaignContentType>

  open val backgroundColor: ColorResource
    get() = ColorResource.default()

  protected abstract fun onCouponSelected(coupon: Coupon<CampaignContentType>)
  /**
   * The Boolean result of goBack is ignored here.
   */
  fun onBackPressed() {
    goBack()
  }

  abstract fun goBack(): Boolean
  /**
   * With a chain chosen and no campaign yet, confirm moves on to that chain's campaigns. With a
   * campaign chosen, it redeems that campaign. Anything else is only logged.
   */
  fun onConfirmClicked() {
    val chain = selectedChain
    if (chain != null && selectedCampaign == null) {
      showCampaigns(getCampaignsForChain(chain))
    } else {
      val campaign = selectedCampaign
      if (campaign != null) {
        selectCampaign(campaign)
      } else {
        Logger.logException(IllegalStateException("On confirmation click, but conditions not handled"))
      }
    }
  }

  /**
   * Non-null only while both selection flags are true, which happens when there were more than one
   * chain and more than one campaign for the chosen chain.
   */
  val confirmAction: (() -> Unit)?
    get() = if (isBothSelectionsVisible) {
      { confirmOrGoBack() }
    } else null

  /**
   * Compares with equals against the current selection, so item builders can mark the selected
   * entry.
   */
  protected fun Campaign<CampaignContentType>.isSelected(): Boolean {
    return this == selectedCampaign
  }

  protected fun Chain.isSelected(): Boolean {
    return this == selectedChain
  }

  private val isBothSelectionsVisible: Boolean
    get() = showCampaignSelectionUI && showChainSelectionUI

  // If both the campaign and the chain selection are visible, we go back to the
  // chain selection instead of leaving.
  protected fun confirmOrGoBack(): Boolean {
    return if (isBothSelectionsVisible) resetCampaignSelection() else goBack()
  }

  /**
   * Keeps selectedChain, so when showChains draws the chain list again the previous chain stays
   * highlighted and the button stays enabled.
   */
  private fun resetCampaignSelection(): Boolean {
    selectedCampaign = null
    showCampaignSelectionUI = false
    showChains(chains)
    return true
  }

  /**
   * Three chains show a picker. One chain goes straight to its campaigns and leaves
   * showChainSelectionUI false. Zero chains logs an error, shows it and goes back.
   */
  private fun showChains(chains: List<Chain>) {
    this.chains = chains
    showChainSelectionUI = false
    if (chains.size > 1) {
      showChainSelectionUI = true
      toolbarTitle = TextResource.ofString(R.string.ticket_selection_chain_title)
      confirmationButtonText = TextResource.ofString(R.string.ticket_selection_chain_button)
      showChainSelection(chains, selectedChain)
    } else if (chains.size == 1) {
      showCampaigns(getCampaignsForChain(chains.first()))
    } else {
      val exception: ResultException = ResultException(IllegalStateException("Chains list is empty"))
      Logger.logException(exception)
      handleError(exception, shouldGoBack = true)
    }
  }

  private fun showChainSelection(chains: Collection<Chain>, chain: Chain?) {
    // Passing a null chain clears the selection and disables the confirm button until
    // onChainClicked supplies one.
    isConfirmationBtnEnabled = chain != null
    selectedChain = chain
    description = TextResource.ofString(R.string.ticket_selection_chain_description)
    items = chains.map { createChainItem(it) }
  }

  private fun createChainItem(chain: Chain): ChainItem {
    // Each click rebuilds the whole list through showChainSelection, so the highlight follows
    // selectedChain.
    return ChainItem(chain, chain.isSelected(), ::onChainClicked)
  }

  private fun getCampaignsForChain(chain: Chain): List<Campaign<CampaignContentType>> {
    val campaigns: List<Campaign<CampaignContentType>>? = campaignsByChain[chain]
    // A chain with no entry in the map gives an empty list, which showCampaigns reports as an
    // error.
    return campaigns ?: emptyList()
  }

  /**
   * Same branching as showChains: more than one campaign shows the picker, one is redeemed at
   * once, and none ends in an error and goBack.
   */
  private fun showCampaigns(campaigns: List<Campaign<CampaignContentType>>) {
    this.campaigns = campaigns
    showCampaignSelectionUI = false
    if (campaigns.size > 1) {
      showCampaignSelectionUI = true
      toolbarTitle = TextResource.ofString(R.string.ticket_selection_campaign_title)
      confirmationButtonText = TextResource.ofString(R.string.ticket_selection_campaign_button)
      showCampaignSelection(campaigns)
    } else if (campaigns.size == 1) {
      selectCampaign(campaigns.first())
    } else {
      val exception: ResultException =
        ResultException(IllegalStateException("Campaigns list is empty"))
      Logger.logException(exception)
      handleError(exception, shouldGoBack = true)
    }
  }

  /**
   * The default null means every fresh campaign list starts with nothing selected and the button
   * disabled.
   */
  private fun showCampaignSelection(
    campaigns: List<Campaign<CampaignContentType>>,
    campaign: Campaign<CampaignContentType>? = null,
  ) {
    // Enable the btn only if a campaign is selected
    isConfirmationBtnEnabled = campaign != null
    selectedCampaign = campaign
    description = TextResource.ofString(R.string.ticket_selection_campaign_description)
    items = campaigns.map { createCampaignItem(it) }
  }

  /**
   * Redraws the last shown campaign list with the given campaign selected and the button enabled.
   */
  protected fun refreshCampaignSelection(newSelectedCampaign: Campaign<CampaignContentType>) {
    showCampaignSelection(campaigns, newSelectedCampaign)
  }

  private fun onChainClicked(chain: Chain) {
    showChainSelection(chains, chain)
  }

  protected abstract fun getCampaignsByChain(
    campaigns: List<Campaign<CampaignContentType>>
  ): Map<Chain, List<Campaign<CampaignContentType>>>

  private fun selectCampaign(campaign: Campaign<CampaignContentType>) {
    val campaignId: String = campaign.campaignId
    // On success the coupon is passed to onCouponSelected. A failure is reported with the campaign
    // id in the log message but does not go back.
    launchOnDestroy {
      val result: Result<Coupon<CampaignContentType>> =
        selectCampaignForTicket(ticketId, campaignId)
      if (result.isSuccess) {
        onCouponSelected(result.getOrNull() as Coupon<CampaignContentType>)
      }
      result.exceptionOrNull()?.let {
        handleError(
          it,
          "Error selecting campaign: '" + campaignId + "'"
        )
      }
    }
  }

  /**
   * Logs at once; the dialog and the optional goBack run in the block handed to launchOnInactive,
   * with the dialog shown first.
   */
  fun handleError(
    exception: AppException,
    message: String? = null,
    shouldGoBack: Boolean = false,
  ) {
    Logger.logError(exception, message)
    launchOnInactive {
      val dialogContent: AlertDialogContent =
        createAlertDialogContentBuilder { applyErrorContent(exception) }
      errorReporter.showSimpleDialog(dialogContent)
      if (shouldGoBack) {
        goBack()
      }
    }
  }

  /**
   * Replaces the whole chain-to-campaign map, so any earlier grouping is dropped before the chain
   * step starts.
   */
  protected fun setTicket(ticket: Ticket<CampaignContentType>) {
    campaignsByChain = getCampaignsByChain(ticket.campaigns)
    showChains(campaignsByChain.keys.toList())
  }

  private suspend fun selectCampaignForTicket(
    ticketId: String,
    campaignId: String,
  ): Result<Coupon<CampaignContentType>> {
    isInProgress = true
    val result: Result<Coupon<CampaignContentType>> =
      invokeSelectCampaignForTicket(ticketId, campaignId)
    // isInProgress is cleared when the surrounding coroutine job completes, not when this function
    // returns, so it stays true while onCouponSelected or handleError runs in that job.
    coroutineContext.job.invokeOnCompletion {
      result.exceptionOrNull()
      isInProgress = false
    }
    return result
  }

  /**
   * isInProgress is set as soon as this is called, before anyone collects the flow. onCompletion
   * clears it when the flow ends, whether it finishes, fails or is cancelled.
   */
  fun fetchTicket(
    ticketId: String,
    parser: CampaignContentMapper<CampaignContentType>,
  ): Flow<Result<Ticket<CampaignContentType>>> {
    isInProgress = true
    return invokeFetchTicket(ticketId, parser).onCompletion {
      isInProgress = false
    }
  }

  protected abstract suspend fun invokeSelectCampaignForTicket(
    ticketId: String,
    campaignId: String,
  ): Result<Coupon<CampaignContentType>>

  protected abstract fun invokeFetchTicket(
    ticketId: String,
    parser: CampaignContentMapper<CampaignContentType>,
  ): Flow<Result<Ticket<CampaignContentType>>>
}
