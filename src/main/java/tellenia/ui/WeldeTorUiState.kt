/*
 * Derives display values for one card from the weldeTor and numberFormatter that an implementation
 * supplies, computing each property again on every access. Labels switch on
 * progressCalculationType. Product counts print truncated whole numbers and purchase amounts go
 * through numberFormatter. Any other type, including a null card, gives an empty text. The
 * activation label depends on activationType and is null when that type is null or unmatched.
 */
package tellenia.ui

import app.ext.isWhole
import app.weldetor.WeldeTor
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import com.ixtafen.tellenia.domain.ActivationType.MULTIPLE
import com.ixtafen.tellenia.domain.ActivationType.SINGLE
import com.ixtafen.tellenia.domain.ActivationType.UNLIMITED
import com.ixtafen.tellenia.domain.ProgressCalculationType.PRODUCT_COUNT
import com.ixtafen.tellenia.domain.ProgressCalculationType.PURCHASE_AMOUNT
import com.ixtafen.stores.domain.Chain
import currency.CurrencyFormatter
import datetime.fromInstant

internal interface WeldeTorUiState {

    /**
     * Every derived property treats a null weldeTor as empty, zero, null or false.
     */
    val weldeTor: WeldeTor?
    val chains: List<Chain> get() = weldeTor?.chains ?: emptyList()
    val currentProgress: Float get() = weldeTor?.currentProgress ?: 0f
    val targetProgress: Float get() = weldeTor?.requiredProgress ?: 0f
    /** Progress is tracked on an active card. */
    val isTrackingEnabled: Boolean get() = weldeTor?.isActive == true
    val numberFormatter: CurrencyFormatter

    /**
     * Maps to backgroundImageUrl; description reads imageUrl and rewardName reads
     * termsAndConditions.
     */
    val name get() = weldeTor?.backgroundImageUrl
    /**
     * A null card or a null end date gives an empty TextResource rather than null.
     */
    val dateText: TextResource
        get() = weldeTor
            ?.endDate
            ?.fromInstant(DateTimeAttribute.DAY_MONTH_YEAR)
            ?.let { TextResource.string(R.string.dateFormat, it) }
            .orEmpty()

    val firstChain get() = chains.firstOrNull()
    val chainsOrEmpty get() = weldeTor?.chains ?: emptyList()
    val stampTotal get() = weldeTor?.currentProgress ?: 0f
    val progressLabel: TextResource
        get() = when (weldeTor?.progressCalculationType) {
            // The target is truncated, so a requiredProgress of 9.5 is passed as 9.
            PRODUCT_COUNT -> TextResource.string(R.string.productCountProgress, targetProgress.toInt())
            PURCHASE_AMOUNT -> TextResource.string(
                R.string.purchaseAmountProgress,
                numberFormatter.formatFloat(
                    targetProgress,
                    digits = 0,
                )
            )

            else -> TextResource.empty()
        }

    val subtitle: String? get() = weldeTor?.details

    /**
     * For MULTIPLE, the remaining count picks the plural form and also fills the text. Whichever
     * label is chosen is passed through toHtml.
     */
    val activationLabel: TextResource?
        get() = when (weldeTor?.activationType) {
            SINGLE -> TextResource.string(R.string.singleActivation)
            MULTIPLE -> TextResource.plural(
                R.plurals.multipleActivation,
                remainingStamps,
                remainingStamps,
            )

            UNLIMITED -> TextResource.string(R.string.unlimitedActivation)
            else -> null
        }?.toHtml()

    val description get() = weldeTor?.imageUrl
    val rewardName get() = weldeTor?.termsAndConditions
    val title get() = weldeTor?.title
    val progressText: TextResource
        get() {
            return when (weldeTor?.progressCalculationType) {
                // Progress at or above the target shows as complete; progress just below it by
                // rounding shows the fraction instead.
                PRODUCT_COUNT -> if (currentProgress >= targetProgress) {
                    TextResource.string(R.string.progressComplete)
                } else {
                    // Both numbers are truncated: currentProgress 3.9 with target 10 passes 3 and
                    // 10.
                    TextResource.string(
                        R.string.progressFraction,
                        currentProgress.toInt(),
                        targetProgress.toInt(),
                    )
                }

                PURCHASE_AMOUNT -> {
                    // Whole amounts print without decimals and others with two: 12.0 uses 0
                    // digits, and 12.5 uses 2.
                    val digits = if (currentProgress.isWhole()) 0 else 2
                    TextResource.string(
                        R.string.purchaseAmountProgressText,
                        numberFormatter.formatFloat(
                            currentProgress,
                            digits = digits,
                        )
                    )
                }

                else -> TextResource.empty()
            }
        }

    /**
     * Subtracts the number of activations so far from the limit, counting a missing limit as 0: a
     * limit of 5 and 2 activations give 3.
     */
    private val remainingStamps: Int
        get() = weldeTor
            ?.run { (cardActivationLimit ?: 0) - cardActivatedCount }
            ?: 0

    val stampsEarned get() = weldeTor?.requiredProgress ?: 0f

    /**
     * True only for a non-null card that is inactive, so a null card is neither in progress nor
     * trackable.
     */
    val isInProgress get() = weldeTor?.isActive == false
    /**
     * True only for an active card whose isSinglePurchase is false.
     */
    val isReadyToRedeem get() = weldeTor?.let { it.isActive && !it.isSinglePurchase } == true
    /**
     * Both flags also need an active card, so an inactive card reports neither progress type.
     */
    val isPurchaseAmountProgress get() = isTrackingEnabled && weldeTor?.progressCalculationType == PURCHASE_AMOUNT
    val isProductCountProgress get() = isTrackingEnabled && weldeTor?.progressCalculationType == PRODUCT_COUNT
}
