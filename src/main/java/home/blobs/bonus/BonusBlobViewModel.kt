/*
 * Shows a bonus balance blob that is fed by a polled balance stream. onActive turns each poll
 * emission into a BlobState of balance, loading or error. updateBlob stores that state and renders
 * it through showBlob, which builds the SystemBlob passed to setBlob. For a balance,
 * updateBalanceBlob compares the new amount with cachedBalance: a rise plays an animation sized by
 * the difference, and a fall applies the new value through the view update listener. The stored
 * blobState decides whether onBlobTransitionSettings retries a forced refresh or navigates.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.result.getOrThrow
import app.blobs.BalanceBlob as BalanceAnimation
import app.blobs.BlobViewModel as BaseBlobViewModel
import bonus.BonusBalance
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobAnimation
import com.ixtafen.blobs.BlobView2
import com.ixtafen.blobs.BlobViewUpdateListener
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.model.result.status.StatusResult
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import app.config2.StorePreferences as AppPreferences
import app.ext.roundToTwoPlaces
import home.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import app.money.Amount
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import result.Result
import theme.R as ThemeR
import timber.log.Timber
import app.transition.TransitionSettings
import bonus.usecase.GetBonusBalanceUseCase
import bonus.usecase.PollBonusBalanceUseCase

class BonusBlobViewModel @Inject constructor(
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private val pollBonusBalanceUseCase: PollBonusBalanceUseCase,
    private val appNavigator: NavGraphRouter,
    private val appDirectionsProvider: AppNavigator,
    private val preferences: AppPreferences,
) : BaseBlobViewModel() {

    /**
     * The balance the blob currently shows. It is null until the first Balance state, and it is
     * updated when a rise animation ends or when a fall is applied to the view.
     */
    private var cachedBalance: Amount? = null

    private var blobState: BlobState? = null
    /**
     * The previous poll emission. The loading branch reads it before the last onEach step
     * overwrites it with the current emission.
     */
    private var pollResult: Result<StatusResult<BonusBalance>>? = null

    companion object {

        private const val BONUS_ANIMATION_FILE_2 = "bonus_animation_2.json"
        private const val BONUS_ANIMATION_FILE_4 = "bonus_animation_4.json"
        private const val BONUS_ANIMATION_FILE_6 = "bonus_animation_6.json"
        private const val BONUS_ANIMATION_FILE_8 = "bonus_animation_8.json"
    }

    sealed class BlobState {

        data class Balance(
            val amount: Amount,
            val subTitle: TextResource,
        ) : BlobState()

        data class Loading(
            val message: TextResource,
        ) : BlobState()

        data class Error(
            val message: TextResource,
        ) : BlobState()
    }

    override fun onActive() {
        super.onActive()

        this +=
            pollBonusBalanceUseCase.pollBalance()
                .onEach {
                    Timber.i(
                        "Polling result, is active: %s",
                        currentCoroutineContext().isActive
                    )
                }
                .onEach { status ->
                    when {
                        status.isSuccess -> {
                            // isSuccess means getOrNull holds a value, so the non-null assertion
                            // cannot fail in this branch.
                            val result = status.getOrNull()!!

                            when  {
                                result.isValue -> {
                                    val balance = result.getOrThrow()

                                    val state = BlobState.Balance(
                                        amount = balance.balance,
                                        subTitle = TextResource.of(R.string.bonus_blob_balance_subtitle)
                                    )

                                    updateBlob(state)
                                }
                                result.isLoading -> {
                                    // Only switch to loading when the previous poll had failed
                                    if (pollResult?.isFailure == true) {
                                        val state =
                                            BlobState.Loading(TextResource.of(R.string.bonus_blob_loading))
                                        updateBlob(state)
                                    }
                                }
                            }
                        }
                    }
                }
                .onEach { status ->
                    val error = status.exceptionOrNull()

                    // A failed poll shows the error state. The failure is then kept in pollResult,
                    // so the next loading emission shows the loading message.
                    if (error != null) {
                        val state = BlobState.Error(TextResource.of(R.string.bonus_blob_error))
                        updateBlob(state)
                    }
                }
                .onEach {
                    // This must come after the branches above. If it came earlier, the failure
                    // check would read the current emission instead of the previous one.
                    pollResult = it
                }
                .onCompletion {
                    Timber.i("Polling completion")
                }
    }

    private fun updateBlob(blobState: BlobState) {
        Timber.d("updateBlob: $blobState")
        // Kept so that onBlobTransitionSettings can pick its action from the last state shown.
        this.blobState = blobState
        when (blobState) {
            is BlobState.Balance -> updateBalanceBlob(blobState)
            is BlobState.Error -> showBlob(blobState.message)
            is BlobState.Loading -> showBlob(blobState.message)
        }
    }

    private fun updateBalanceBlob(blobState: BlobState.Balance) {
        val balanceAmount = blobState.amount
        var animation: BlobAnimation? = null
        var listener: BlobViewUpdateListener? = null

        // The first time, the balance is animated up from zero
        if (!preferences.isUserAwareOfBonus) {
            // Starting the cache at zero makes the first balance animate. For example, a balance
            // of 12.50 gives 12.50 > 0, a difference of 12.50 and BONUS_ANIMATION_FILE_4.
            cachedBalance = balanceAmount.copy(value = 0f)
            preferences.isUserAwareOfBonus = true
        } else if (cachedBalance == null) {
            // For later view model instances the first balance equals the cache, so it shows with
            // no animation and no listener.
            cachedBalance = balanceAmount
        }

        if (balanceAmount.value > cachedBalance!!.value) {
            animation =
                BalanceAnimation(
                    balance = balanceAmount.value,
                    fileName =
                        getAnimationName(
                            oldBalance = cachedBalance!!.value,
                            newBalance = balanceAmount.value
                        ),
                    onBlobAnimationEnded = { onBalanceAnimationEnd(balanceAmount, blobState) }
                )
        }

        // A fall is applied directly by the view. An equal balance gets neither an animation nor a
        // listener and is shown as it is.
        if (balanceAmount.value < cachedBalance!!.value) {
            listener = BlobViewUpdateListener { applyBalance(balanceAmount, it) }
        }

        // While animating, the old balance stays visible until the animation ends
        val balance = if (animation != null) cachedBalance!! else balanceAmount

        showBlob(
            balance = balance,
            subTitle = blobState.subTitle,
            animation = animation,
            updateListener = listener
        )
    }

    private fun onBalanceAnimationEnd(amount: Amount, blobState: BlobState.Balance) {
        // Until this runs, cachedBalance keeps the old value, so a poll that arrives during the
        // animation is compared against the old balance.
        cachedBalance = amount
        showBlob(blobState.subTitle, amount)
    }

    private fun applyBalance(amount: Amount, view: BlobView2) {
        view.setBalance(amount)
        cachedBalance = amount
    }

    /**
     * An error state starts a forced refresh in a coroutine, and a failure there is only logged. A
     * balance state navigates with the given transition settings. Loading and null do nothing.
     */
    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        Timber.d("onBlobClicked: $blobState")
        when (blobState) {
            is BlobState.Error ->
                this += {
                    val error = getBonusBalanceUseCase.getBonusBalance(forceRefresh = true)
                        .exceptionOrNull()
                    if (error != null) {
                        Timber.e(error, "Could not refresh balance")
                    }
                }
            is BlobState.Balance ->
                appNavigator.navigateTo(appDirectionsProvider.openWithTransition(transitionSettings))
            else -> {}
        }
    }

    private fun showBlob(
        subTitle: TextResource,
        balance: Amount? = null,
        animation: BlobAnimation? = null,
        updateListener: BlobViewUpdateListener? = null,
    ) {
        // Every state uses the same large BONUS blob. Only the subtitle, balance, animation and
        // listener change, and the balance is null for loading and error.
        setBlob(
            SystemBlob(
                size = Blob.Size.LARGE,
                type = BlobType.BONUS,
                priority = 1,
                subtitle = subTitle,
                balance = balance,
                animation = animation,
                blobViewUpdateListener = updateListener,
                analyticsTitle = "bonus",
                color = ColorResource.of(ThemeR.color.colorOnPrimaryVariant)
            )
        )
    }

    // Larger balance increases get a bigger animation
    private fun getAnimationName(oldBalance: Float, newBalance: Float): String {
        // Rounding to two places sets the band. For example, a rise of 4.996 rounds to 5.00 and
        // picks file 4, 20 picks file 6, and 60 falls through to file 8.
        val difference = (newBalance - oldBalance).roundToTwoPlaces()

        return when {
            difference in 0.01f..4.99f -> BONUS_ANIMATION_FILE_2
            difference in 5.00f..14.99f -> BONUS_ANIMATION_FILE_4
            difference in 15.00f..49.99f -> BONUS_ANIMATION_FILE_6
            else -> BONUS_ANIMATION_FILE_8
        }
    }
}
