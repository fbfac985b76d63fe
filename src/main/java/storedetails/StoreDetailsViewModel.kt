/*
 * Loads one store by storeId when the view model expands and exposes its name, chain, contact
 * fields and a one-week list of opening-hours rows for data binding. The result is observed on the
 * Android main thread. On success the view model keeps the store, rebuilds the opening-hours list
 * and calls notifyChange. On failure it logs, shows an error dialog and navigates back. Until a
 * load succeeds, every store-derived getter returns null or false.
 */
package storedetails

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.ext.plusDuration
import app.ext.todayAtMidnight
import app.logging.Logger
import app.navigation.Coordinates
import app.navigation5.LinkOpener
import app.chainlocator.ChainLocator
import app.observable.bindableList
import app.storefinder.BindingFields
import app.storefinder.R
import app.stores.GetStoreByIdUseCase
import app.stores.Store
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain
import io.reactivex.android.schedulers.AndroidSchedulers
import listadapter.DiffItem
import kotlin.time.Duration.Companion.days

class StoreDetailsViewModel(
        private val dialogManager: DialogManager,
        private val externalNavigator : LinkOpener,
        private val getStoreById: GetStoreByIdUseCase,
        private val navigator: ChainLocator,
): BaseViewModel<Any>()
{
    companion object {
        /**
         * Opening hours are shown for one week counted from the start of today.
         */
        private val lookAheadDuration = 7.days
    }

    private var store : Store? = null

    lateinit var storeId: String

    /**
     * bindableList is given both the openingHoursItems and hasOpeningHours binding ids, tying each
     * assignment to both bound properties.
     */
    var openingHoursItems : List<DiffItem> by bindableList(emptyList(), BindingFields.openingHoursItems, BindingFields.hasOpeningHours)

    fun getChain() : Chain?
    {
        return this.store?.chain
    }

    fun hasContact() : Boolean
    {
        return this.store?.location != null
    }

    fun hasOpeningHours() : Boolean
    {
        return openingHoursItems.isNotEmpty()
    }

    fun hasAddressText() : Boolean
    {
        return this.getAddressText()?.isNotEmpty() == true
    }

    fun hasPhoneNumber() : Boolean
    {
        return !this.getPhoneNumber().isNullOrEmpty()
    }

    override fun onExpand() {
        super.onExpand()

        // Reading storeId here throws if it was never assigned, so callers must set it before
        // expansion.
        getStoreById.getStoreById(this.storeId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            this::onStoreLoaded,
            this::handleError
        ).addActiveDisposable()
    }

    /**
     * Formats the contact phone number through the phone_number string resource. Returns null when
     * the store or its number is absent.
     */
    fun getAddressText() : TextResource?
    {
        return this.store?.contactInfo?.phoneNumber?.let { text -> TextResource.factory.fromResId(R.string.phone_number, text) }
    }

    /**
     * Returns the location's long address, or null before loading or when there is no location.
     */
    fun getPhoneNumber() : String?
    {
        return this.store?.location?.addressLong
    }

    fun getStoreName() : String?
    {
        return this.store?.name
    }

    private fun onStoreLoaded(value: Store)
    {
        this.store = value
        // The list is rebuilt before notifyChange so bindings read the new rows together with the
        // new store.
        this.updateOpeningHours(value)

        this.notifyChange()
    }

    private fun updateOpeningHours(forStore: Store) {

        // With the start of today as the start, an entry must begin today or later and end
        // strictly before the start of the day seven days later.
        val fromDateTime = todayAtMidnight()
        // For today at 00:00 on day D, an entry from D+6 18:00 to D+7 00:00 is dropped because its
        // end equals toDate.
        val toDate = fromDateTime.plusDuration(lookAheadDuration)

        // Keep only entries that fall inside the look-ahead window
        this.openingHoursItems = forStore
                .openingHours
                .filter { it.fromDate >= fromDateTime && it.toDate < toDate}
                .map(::OpeningHoursItem)
    }

    private fun handleError(error: Throwable) {
        Logger.log.error(error, "Failed to load store details")

        this.launchOnDestroy {
            val dialog = createAlertDialogContentBuilder { applyErrorContent(error) }
            dialogManager.showSimpleDialog(dialog)
            navigateBack()
        }
    }

    fun openMap() {
        // Does nothing unless the loaded store has location coordinates.
        store?.location?.coordinates?.let {
            val coordinates = Coordinates(it.latitude, it.longitude)
            externalNavigator.openTarget(coordinates)
        }
    }

    fun copyAddress() {
        // Hands the contact phone number to dialPhone; does nothing without a loaded number.
        store?.contactInfo?.phoneNumber?.let { externalNavigator.dialPhone(TextResource.factory.fromText(it)) }
    }

    fun navigateBack() {
        navigator.navigateBack()
    }
}
