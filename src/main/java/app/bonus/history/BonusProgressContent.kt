package app.bonus.history

import androidx.annotation.StringRes

/** The texts of the bonus progress card, for members or guests. */
data class BonusProgressContent(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val completedMessage: Int,
    @StringRes val amountMessage: Int,
    @StringRes val smallAmountMessage: Int,
    @StringRes val unavailableMessage: Int,
    @StringRes val zeroAmountMessage: Int,
)
