/*
 * Loads and exposes the data for a bonus overview screen through bindable properties that a
 * data-binding layout observes. Expanding the model first checks whether the expiry feature allows
 * the screen, then fetches the account and the statistics together and copies them into the
 * bindable fields. A successful fetch may start a second request for progress data, which has its
 * own loading flag. Errors from either request end up in errorContent, which hides the content
 * through isReadyToShow. UI clicks either re-run the fetch or hand off to the navigator.
 */
package app.bonus.overview

import app.bonus.BR
import bonus.nav.BonusFeatureCallbacks
import app.bonus.BonusPlurals
import app.bonus.BonusStrings
import listadapter.DiffItem as ListItem
import app.list.items.BonusMonthItem
import app.list.items.CategoryItem
import app.log.Logger
import app.model.color.DrawableResource
import app.bonus2.BonusNavigator
import app.observable.bindable
import app.observable.bindableList
import app.result.AppResult
import app.result.combineResults
import app.result.getOrThrow
import app.result.resultFlow
import app.ui.ThemeResources
import bonus.usecase.GetBonusAccountUseCase
import bonus.usecase.GetBonusInfoUseCase
import bonus.usecase.GetBonusStatusUseCase
import com.ixtafen.bonus.BonusExpiryFeature
import com.ixtafen.bonus.BonusProgressViewFeature
import bonus.BonusAccount
import bonus.BonusProgress
import bonus.BonusStatistics
import bonus.ExpiringBalance
import app.error.ErrorContent
import app.error.ErrorContentMapper
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import app.money.Amount
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.await

/**
 * Collaborators are injected; every data field starts empty or in progress until fetchBonusData
 * delivers results, and navigation is left to navigator.
 */
class BonusOverviewViewModel(
    private val getBonusAccountUseCase: GetBonusAccountUseCase,
    private val getBonusStatisticsUseCase: GetBonusStatusUseCase,
    private val getBonusProgressUseCase: GetBonusInfoUseCase,
    private val navigator: BonusNavigator,
    private val featureCallbacks: BonusFeatureCallbacks,
    private val featureManager: FeatureProvider
) : BaseViewModel<Any>() {

    var systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Inverted

    /* -------------------------------------------------------------------------
     * Observable bindable properties backed by the Android Data Binding library.
     * -----------------------------------------------------------------------*/

    var bonusProgress: BonusProgress? by bindable(null, BR.bonusProgress)
        private set

    var totalBonusAmount: Amount? by bindable(null, BR.totalBonusAmount)
        private set

    /**
     * Private because the layout reads it through getMonthsWithBonusString, so the change
     * notification uses the label's binding id rather than this field's own.
     */
    private var monthsWithBonus: Int by bindable(0, BR.monthsWithBonusLabel)

    var byCategoryItems: List<ListItem> by bindable(emptyList(), BR.byCategoryItems)
        private set

    var byMonthItems: List<ListItem> by bindable(emptyList(), BR.byMonthItems)
        private set

    var byMonthGraphPosition: Int by bindable(0, BR.byMonthGraphPosition)
        private set

    // Also notifies the values derived from the progress state
    var isInProgress: Boolean by bindableList(true, intArrayOf(BR.inProgress, BR.readyToShow, BR.errorContent))
        private set

    var isBonusInProgress: Boolean by bindable(true, BR.bonusInProgress)
        private set

    var bonusBalance: Amount? by bindable(null, BR.bonusBalance)
        private set

    /**
     * A change also notifies hasPartnerBonusBalance, which tracks whether the partner balance
     * should be shown.
     */
    var partnerBonusBalance: Amount? by bindableList(null, intArrayOf(BR.partnerBonusBalance, BR.hasPartnerBonusBalance))
        private set

    var showToolbar: Boolean by bindable(true, BR.showToolbar)

    var expiringBalance: ExpiringBalance? by bindableList(null, intArrayOf(BR.expiringBalance, BR.hasExpiringBalance))

    var errorContent: ErrorContent? by bindableList(null, intArrayOf(BR.errorContent, BR.readyToShow))
        private set

    /* ----------------------
     * Initialization lifecycle hooks
     * ------------------------*/
    override fun onExpand() {
        // The feature check and the fetch are started one after the other without waiting; if the
        // check later navigates away, the fetch has still been issued.
        super.onExpand()
        checkIfFeatureAvailable()
        fetchBonusData()
    }

    /* --------------------------------------------------------
     * Actions triggered from the UI
     * ------------------------------------------------------*/

    fun onReloadClick() {
        fetchBonusData()
    }

    fun onMoreDetailsClick() {
        navigator.openOverview()
    }

    fun onPartnersListClick() {
        navigator.openBonusHistory()
    }

    fun onBonusShopClick() {
        navigator.openBonusShop()
    }

    /**
     * Zero uses a fixed string; any other count, say 3, picks the plural form for 3 and also
     * passes 3 as the format argument.
     */
    fun getMonthsWithBonusString(): TextResource = when (monthsWithBonus) {
        0 -> TextResource.ofString(BonusStrings.noMonthsWithBonus)
        else -> TextResource.ofPlurals(BonusPlurals.monthsWithBonus, monthsWithBonus, monthsWithBonus)
    }

    /** The toolbar's back icon. */
    val bonusTermsLink: DrawableResource
        get() = DrawableResource.fromResId(ThemeResources.BACK_ICON)

    fun getThemeColor(): DrawableResource = DrawableResource.of(ThemeResources.bonusOverviewBackground)

    /**
     * A null result lets the layout tell that help is disabled; otherwise it gets a reference to
     * onHelpClick.
     */
    val helpButton: (() -> Unit)?
        get() = if (featureCallbacks.isHelpEnabled()) ::onHelpClick else null

    val helpAction: () -> Unit
        get() = { navigator.openBonusInfo() }

    fun isReadyToShow(): Boolean = !isInProgress && errorContent == null

    fun isExpiringBalanceVisible(): Boolean = expiringBalance != null

    /**
     * A null partner balance counts as 0, so it is hidden; a value of 0.5 would make it visible.
     */
    fun isPartnerBonusVisible(): Boolean = (partnerBonusBalance?.value ?: 0f) > 0f

    fun isBonusProgressViewFlagEnabled(): Boolean = featureManager.isEnabled(BonusProgressViewFeature)

    /* -------------------------------------------------------------
     * Private helpers
     * -----------------------------------------------------------*/

    private fun checkIfFeatureAvailable() {
        launchOnInactive {
            // A failed result is ignored; navigation happens only when the call succeeds and
            // reports false.
            val result = featureCallbacks.isExpiryFeatureAvailableIfAllowed()
            if (result.isSuccess && !result.getOrThrow()) {
                navigator.openBonusInfo()
            }
        }
    }

    private fun fetchBonusData() {
        // Clearing the error and raising the progress flag first keeps isReadyToShow false while
        // the new request runs.
        errorContent = null
        isInProgress = true
        combineResults(
                resultFlow {
                    // The first argument is passed as true, and the expiry flag is read each time
                    // a fetch starts.
                    getBonusAccountUseCase.getBonusAccount(true, isBonusExpiryFeatureEnabled())
                },
                resultFlow {
                    // Turns the Rx result into an AppResult so it can be combined with the account
                    // result.
                    try {
                        AppResult.success(getBonusStatisticsUseCase.getBonusStatus().await())
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling the flow stops it instead of reporting it as
                        // a data error.
                        throw e
                    } catch (e: AppException) {
                        AppResult.failure(e)
                    } catch (e: Throwable) {
                        // Errors that are not AppException are wrapped in ResultException so
                        // failure always receives the same exception type.
                        AppResult.failure(ResultException(e))
                    }
                }
            )
                .onEach { result ->
                    if (result.isSuccess) {
                        val (account, stats) = result.getOrThrow()
                        applyBonusAccount(account)
                        // Statistics are applied before the visibility check because that check
                        // reads totalBonusAmount, which applyStatistics sets.
                        applyStatistics(stats)
                        checkProgressVisibility(account)
                    }
                }
                .onEach { result ->
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // Runs for the same emission as the success branch; an emission that is
                        // not a success but has no exception changes nothing here.
                        handleError(error, "Error while getting bonus overview data")
                    }
                }
                .onCompletion { isInProgress = false }
                .disposeOnInactive()
    }

    private fun applyBonusAccount(bonusAccount: BonusAccount) {
        bonusBalance = bonusAccount.availableBalance
        partnerBonusBalance = bonusAccount.partnerBalance
        expiringBalance = bonusAccount.expiringBalance
    }

    private fun checkProgressVisibility(bonusAccount: BonusAccount) {
        // The progress request starts only when the view flag is on and either the available
        // balance or the total amount is above 0; null values count as 0.
        if (isBonusProgressViewFlagEnabled() && ((bonusAccount.availableBalance?.value ?: 0f) > 0f || (totalBonusAmount?.value ?: 0f) > 0f)) {
            subscribeMissingAmount()
        }
    }

    private fun isBonusExpiryFeatureEnabled(): Boolean = featureManager.isEnabled(BonusExpiryFeature)

    private fun applyStatistics(statistics: BonusStatistics) {
        totalBonusAmount = statistics.totalAmount
        monthsWithBonus = statistics.byMonth.size

        // Each statistics type becomes one category row, with its icon supplied by
        // featureCallbacks.
        byCategoryItems = statistics.byType.map { bonusByType ->
            CategoryItem(
                bonusByType.bonusTypeDisplayName,
                featureCallbacks.getCategoryIcon(bonusByType)
            )
        }

        byMonthItems = statistics.byMonth.map { BonusMonthItem(it) }
        // Points the graph at the newest entry: three months give position 2, and an empty list
        // gives -1.
        byMonthGraphPosition = byMonthItems.lastIndex
    }

    private fun subscribeMissingAmount() {
        getBonusProgressUseCase.fetchBonusInfo()
            .doOnSubscribe { isBonusInProgress = true }
            .doFinally { isBonusInProgress = false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bonusProgress = it }, { handleError(it, "Error while fetchBonusMissingAmount") })
            .also { addActiveDisposable(it) }
    }

    private fun onHelpClick() {
        launchOnInactive {
            featureCallbacks.showHelpIfAllowed()
        }
    }

    private fun handleError(t: Throwable, message: String) {
        Logger.e(t, message)
        val title = TextResource.ofString(BonusStrings.errorTitle)
        val text = TextResource.ofString(BonusStrings.errorMessage)
        // Setting this also notifies readyToShow, which switches the screen from content to the
        // error view.
        errorContent = ErrorContentMapper.createErrorContent(t, title, text)
    }
}
