/*
 * Drives a coupon list screen: a subclass implements loadCoupons and calls observeCoupons, which
 * collects the observe use case in a load scope that onExpand creates and onDecrement cancels.
 * Each collection sets isInProgress when it starts and clears it on every emission. Failures go to
 * showError, which shows an error empty state. Results reach the screen through setCoupons.
 * onExpand must run before onActionClick or any observeCoupons call, because onLoadScope is
 * lateinit and throws if read before it is set.
 */
package app.coupons.list

import app.config.AppConfig
import app.campaign.CampaignContentItem as CouponDetails
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.BR
import listadapter.DiffItem
import app.coupons2.Coupon
import app.coupons2.CampaignContentMapper as CouponParser
import app.dialogs.DialogManager
import app.error.applyErrorContent as setError
import app.dialogs.createAlertDialogContentBuilder
import app.logging.Logger
import app.observable.bindable
import app.result.Result
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import core.result.loading.dropLoadingResults
import coroutines.combineToPairs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job

/**
 * A view model for [Coupon]s list.
 */
public abstract class BaseCouponsListViewModel<T> constructor(
    private val activateCouponUseCase: ActivateCouponUseCase,
    private val dialogManager: DialogManager,
    private val observeCouponsUseCase: ObserveCouponsUseCase,
) : BaseViewModel<T>(), EmptyStateHost {

    /**
     * Set to true when a load or an activation starts, and back to false on the first emission, in
     * showError, or when the activation job ends.
     */
    public var isInProgress: Boolean by bindable(
        false,
        BR.inProgress
    )
        protected set

    /**
     * Holds the last list passed to setCoupons; couponsModel wraps it in CouponsState, starting
     * from an empty state.
     */
    private val _couponsModel: MutableStateFlow<List<Any>> =
        MutableStateFlow(value = emptyList())
    private val couponsModel: StateFlow<CouponsState> = _couponsModel
        .map { CouponsState(it) }
        .asState(defaultState = CouponsState(emptyList()))

    public var coupons: List<DiffItem> = emptyList()
        private set

    /**
     * Every assignment calls notifyChange, even when the new value equals the old one.
     */
    override var emptyState: EmptyState = EmptyState.Hidden
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Scope of the loading jobs, created in [onExpand] and cancelled in [onDecrement].
     */
    private lateinit var onLoadScope: CoroutineScope

    final override fun onActionClick() {
        emptyState = EmptyState.Hidden
        // cancelChildren stops the running loads but keeps the scope usable, so the loads that
        // loadCoupons launches next can still start and an earlier collection cannot overwrite the
        // new state.
        onLoadScope.coroutineContext.cancelChildren()
        isInProgress = true
        loadCoupons()
    }

    final override fun onExpand() {
        super.onExpand()
        // A fresh scope is built each time because a cancelled scope accepts no new work. With
        // SupervisorJob, one failing load does not cancel its sibling loads.
        onLoadScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        loadCoupons()
    }

    final override fun onDecrement() {
        super.onDecrement()
        // After this call, flows launched into the scope until the next onExpand are cancelled at
        // once.
        onLoadScope.cancel()
    }

    public abstract fun loadCoupons()

    /**
     * Non-production and debug builds rethrow, so the failure escapes the launched coroutine.
     * Other builds log the error and end the collection quietly.
     */
    private fun <T> Flow<T>.disposeOnLoad(): Job = catch { throwable ->
        if (AppConfig.isNotProduction || AppConfig.isDebug) {
            throw throwable
        } else {
            Logger.e(throwable)
        }
    }.launchIn(onLoadScope)

    /**
     * The catch sits after onEach, so exceptions thrown by onSuccess also reach onError. A
     * non-AppException is wrapped in ResultException, and the collection ends after the first
     * error.
     */
    private fun <T> Flow<T>.disposeOnLoad(
        onSuccess: suspend (T) -> Unit,
        onError: (AppException) -> Unit,
    ): Job = onEach(onSuccess)
        .catch { onError(it as? AppException ?: ResultException(it)) }
        .launchIn(onLoadScope)

    /**
     * Method that covers a common scenario when we should consume a flow and react to
     * "in progress" (loading) and common sets of expected errors and successful results.
     */
    protected fun <T : CouponDetails> observeCoupons(
        parser: CouponParser<T>,
        types: List<String>,
        isForced: Boolean,
        comparator: Comparator<Coupon<*>> = ObserveCouponsUseCase.sortComparator,
        onSuccess: (List<Coupon<T>>) -> Unit,
        onError: (AppException) -> EmptyState.ErrorEmptyState,
    ) {
        // Only failures carried inside a Result reach showError here. Exceptions thrown by the
        // flow itself go to the catch in disposeOnLoad.
        observeCouponsUseCase(parser, types, isForced, comparator)
            .dropLoadingResults()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .onEach { result ->
                result.onSuccess { coupons ->
                    onSuccess(coupons)
                }
            }
            .onEach { result ->
                result.exceptionOrNull()?.let { exception ->
                    showError(
                        emptyState = onError(exception),
                        exception = exception,
                        message = "Error loading coupons"
                    )
                }
            }
            .disposeOnLoad()
    }

    /**
     * Unlike the first overload, both Results go to onSuccess unchecked, so a failed Result does
     * not trigger showError. Only exceptions thrown by the combined flow reach onError.
     */
    protected fun <T : CouponDetails, R> observeCoupons(
        parser: CouponParser<T>,
        types: List<String>,
        isForced: Boolean,
        comparator: Comparator<Coupon<*>>?,
        combineWith: Flow<Result<R>>,
        onSuccess: (Result<List<Coupon<T>>>, Result<R>) -> Unit,
        onError: (AppException) -> EmptyState.ErrorEmptyState,
    ) {
        observeCouponsUseCase(parser, types, isForced, comparator)
            .dropLoadingResults()
            .combineToPairs(combineWith)
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .disposeOnLoad(
                onSuccess = { pair -> onSuccess(pair.first, pair.second) },
                onError = { exception ->
                    showError(
                        emptyState = onError(exception),
                        exception = exception,
                        message = "Error loading coupons"
                    )
                }
            )
    }

    public fun <T> activateCoupon(
        couponId: String,
        parser: CouponParser<T>,
        onSuccess: (() -> Unit)? = null,
    ) {
        // The job is not launched in onLoadScope, so onDecrement and onActionClick do not cancel
        // an activation that is already running.
        launchOnDestroy {
            isInProgress = true
            val result = activateCouponUseCase(couponId, parser)
            result.onSuccess {
                Logger.d("Coupon `$couponId` is activated")
                onSuccess?.invoke()
            }
            result.exceptionOrNull()?.let { exception ->
                Logger.e(exception, "Error while activating coupon `$couponId`")
                launchInScope {
                    dialogManager.show(createAlertDialogContentBuilder { setError(exception) })
                }
            }
            // invokeOnCompletion also runs when the job is cancelled, so the progress flag is
            // cleared however the activation ends.
            coroutineContext.job.invokeOnCompletion {
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    /**
     * Leaves coupons unchanged, so the error empty state appears over whatever list was last set.
     */
    public fun showError(
        emptyState: EmptyState.ErrorEmptyState,
        exception: AppException,
        message: String,
    ) {
        isInProgress = false
        this.emptyState = emptyState
        Logger.w(exception, message)
    }

    /**
     * The property is assigned before notifyPropertyChanged, so bound observers read the new list
     * when they are notified.
     */
    protected fun setCoupons(coupons: List<DiffItem>) {
        this.coupons = coupons
        this._couponsModel.update {
            coupons
        }
        notifyPropertyChanged(BR.coupons)
    }
}
