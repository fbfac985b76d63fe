/*
 * Backs a chain filter screen: when active, it loads the chains for availableChainIds, shows one
 * checkable item per chain, and lets taps toggle ids in a working copy of selectedChainIds. Ids in
 * that working set show unchecked, while fixed ids always show checked and ignore taps. Saving
 * closes the screen through ChainLocatorNavigation with the working set, unless that set covers
 * every available id. Tracking fires on the first load and on a save that changed the set. The
 * lateinit inputs must be set before onActive or any tap.
 */
package app.mirefen

import app.chainlocator.ChainLocator
import app.chainlocator.ChainLocatorNavigation
import app.listing.ChainItem
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.logging.Logger
import app.observable.bindable
import app.observable.bindableList
import app.storefinder.BindingFields
import app.storefinder.StoreFinderStrings
import app.storefinder.trackScreenView
import app.storefinder.trackUpdateEvent
import app.stores.GetChainsByIdsUseCase
import app.tracking.Tracker
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.storefinder.navigation.MireFenTrackingArgs
import com.ixtafen.stores.domain.Chain
import io.reactivex.android.schedulers.AndroidSchedulers
import listadapter.DiffItem

class MireFenViewModel(
    private val dialogManager: DialogManager,
    private val getChainsById: GetChainsByIdsUseCase,
    private val navigator: ChainLocator,
    private val tracker: Tracker
) : BaseViewModel<Any>() {

    var isInProgress by bindable(true, BindingFields.isInProgress)
        private set
    var title by bindable(TextResource.empty(), BindingFields.title)
    var description by bindable(TextResource.empty(), BindingFields.description)
    /**
     * Listing isEmpty here makes a change of items also refresh the isEmpty binding, which is
     * derived from items.
     */
    var items by bindableList(emptyList<DiffItem>(), BindingFields.items, BindingFields.isEmpty)
        private set

    val isEmpty: Boolean
        get() = items.isEmpty()

    // ----------------
    // Input parameters
    // ----------------
    lateinit var availableChainIds: Collection<String>
    lateinit var fixedChainIds: Collection<String>
    var trackingArgs: MireFenTrackingArgs? = null
    /**
     * The current filtered chain ids that we want to select as default.
     */
    var selectedChainIds: Set<String>? = null
        set(value) {
            field = value
            // copy the filtered ids into our updatable list
            updatedFilteredChainIds = value?.toMutableSet() ?: return
        }

    // --------------
    // Internal state
    // --------------
    private var chains = emptyList<Chain>()
    /**
     * Updated local list of filtered chain ids that the user has clicked.
     */
    private lateinit var updatedFilteredChainIds: MutableSet<String>
    private var saveScheduled = false

    override fun onActive() {
        super.onActive()
        // intercept the system back button
        navigator.setBackHandler {
            navigateBack()
            // Returning true reports the back press as handled, so closing happens only through
            // navigateBack.
            true
        }
        (
            getChainsById
                .getChainsByIds(availableChainIds)
                .doOnSubscribe { isInProgress = true }
                .doFinally { isInProgress = false }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::handleAvailableChains,
                    { e ->
                        Logger.instance.error(e, "Error while loading chains")
                        launchOnInactive {
                            dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                                applyErrorContent(e)
                            })
                        }
                    }
                )
        ).addActiveDisposable()
    }

    fun navigateBack() {
        ChainLocatorNavigation.close(navigator, null)
    }

    fun onSave() {
        // This compares set contents: with a selection of {a}, tapping a twice gives {a} again, so
        // no update is tracked.
        if (selectedChainIds != updatedFilteredChainIds) {
            // only track updates if the chain selection has been altered
            tracker.trackUpdateEvent(trackingArgs, getSelectedChains())
        }

        // we cannot let the user select all chains at once
        val isAllChainsSelected = availableChainIds
            .intersect(updatedFilteredChainIds)
            .size == availableChainIds.size
        // With available ids [a, b] and a working set {a, b, c}, the intersection has 2 ids, which
        // equals 2, so every chain would be unchecked; the dialog shows and the screen stays open.
        if (isAllChainsSelected) {
            // show dialog with additional information about the filtering option
            launchOnDestroy {
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    setTitle(TextResource.ofString(StoreFinderStrings.dialog_noFilter_title))
                    setBody(TextResource.ofString(StoreFinderStrings.dialog_noFilter_body))
                })
            }
            return
        }

        ChainLocatorNavigation.close(navigator, updatedFilteredChainIds)
    }

    fun onClick(chain: Chain) {
        if (fixedChainIds.contains(chain.id)) {
            // fixed chains cannot be toggled
            return
        }
        if (updatedFilteredChainIds.contains(chain.id)) {
            updatedFilteredChainIds.remove(chain.id)
        } else {
            updatedFilteredChainIds.add(chain.id)
        }
        rebuildItems()
    }

    private fun rebuildItems() {
        val newItems = chains.map {
            // A chain shows checked when its id is absent from the working set; a fixed id is
            // always checked, even when it is in the set.
            val isChecked = !updatedFilteredChainIds.contains(it.id) || fixedChainIds.contains(it.id)
            ChainItem(it, isChecked, ::onClick)
        }
        items = newItems
    }

    /**
     * Uses the same checked rule as rebuildItems, so tracking reports exactly the chains shown as
     * checked.
     */
    private fun getSelectedChains(): Set<Chain> =
        chains.filter { !updatedFilteredChainIds.contains(it.id) || fixedChainIds.contains(it.id) }.toSet()

    private fun handleAvailableChains(chains: List<Chain>) {
        this.chains = chains
        rebuildItems()
        saveOnce()
    }

    private fun saveOnce() {
        // The flag limits the screen view event to the first chain list delivered, even if chains
        // load again later.
        if (!saveScheduled) {
            tracker.trackScreenView(trackingArgs, getSelectedChains())
            saveScheduled = true
        }
    }

}
