/*
 * Turns one monthly bonus record into list-row values: a capitalized short month-year label, the
 * amount and a progress fraction, plus the comparisons used for list diffing.
 */
package app.list.items

import app.ext.atStartOfDay
import bonus.BonusByMonth
import com.ixtafen.core.resources.capitalize
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import listadapter.DiffItem

/** Represent a single entry within the list of items. */
class BonusMonthItem(bonusByMonth: BonusByMonth) : DiffItem {

  val monthYearText = DateTimeTextResource(
    DateTimeAttribute.MONTH_YEAR_SHORT,
    bonusByMonth.date.atStartOfDay()
  ).capitalize()
  val bonus = bonusByMonth.amount
  /**
   * Scales a whole percentage to a fraction with a floor of 0.01: 45 gives 0.45, while 0 or
   * anything below gives 0.01, and values above 100 are not capped.
   */
  val percentage = (bonusByMonth.percentage.toFloat() / 100).coerceAtLeast(0.01f)

  override fun hasSameContentAs(other: DiffItem) =
    (other is BonusMonthItem)
      && (monthYearText == other.monthYearText)

  override fun isSameItemAs(other: DiffItem): Boolean =
    (other as? BonusMonthItem)?.monthYearText == monthYearText
      && (other as BonusMonthItem).bonus.value == bonus.value
      && (other as BonusMonthItem).percentage == percentage

  companion object
}
