/*
 * Holds the data for the bonus progress card. It reads two values from the BonusProgress and picks
 * one message text from the supplied content. It also tells the list differ to treat any two
 * progress items as the same slot.
 */
package app.bonus.history

import app.ext.formatNumber
import bonus.BonusProgress
import com.ixtafen.core.resources.TextResource
import common.remainingAmount
import listadapter.DiffItem

class BonusProgressItem(
    content: BonusProgressContent,
    private val bonusProgress: BonusProgress? = null,
    val showLoading: Boolean = false
) : DiffItem {
    val progress = bonusProgress?.limit?.value?.toInt() ?: 0
    val target = bonusProgress?.amount?.value?.toInt() ?: 0

    val title = TextResource.factory.ofString(content.title)
    val subtitle = TextResource.factory.ofString(content.subtitle)

    /**
     * Null progress, which includes the loading placeholder, shows the unavailable message. For
     * example, with limit 1000, an amount of 300 gives the small-amount message with the
     * remainder, 500 gives the regular message, and 1000 or more gives the completed one.
     */
    val message = if (bonusProgress == null) {
        TextResource.factory.ofString(content.unavailableMessage)
    } else {
        when {
            target == 0 -> TextResource.factory.ofString(content.zeroAmountMessage)
            target < progress -> {
                val list = bonusProgress.remainingAmount()
                val remainder = list.formatNumber()
                if (target < 400f) {
                    TextResource.factory.ofString(content.smallAmountMessage, remainder)
                } else {
                    TextResource.factory.ofString(content.amountMessage, remainder)
                }
            }
            else -> TextResource.factory.ofString(content.completedMessage)
        }
    }

    override fun hasSameContentAs(other: DiffItem): Boolean = other is BonusProgressItem && other.showLoading == showLoading && other.bonusProgress == bonusProgress

    override fun isSameItemAs(other: DiffItem) = other is BonusProgressItem
}
