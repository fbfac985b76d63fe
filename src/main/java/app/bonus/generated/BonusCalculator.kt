package app.bonus.generated

import bonus.BonusProgress
import common.remainingAmount

/** Sums the bonus progress views show. */
object BonusCalculator {
    fun remaining(progress: BonusProgress): Float = progress.remainingAmount()
}
