/*
 * Turns one tier's title, description and cash-earnings rate into display text, giving a
 * whole-number percentage, its remainder up to 100 and a fixed white color.
 */
package app.ralmefen.about

import app.ralmefen.R
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import java.math.BigDecimal
import listadapter.DiffItem

class TierDetailsItem(
  private val title: String,
  private val description: String,
  private val cashEarningsPercentage: Double
) : DiffItem {
  val titleText = TextResource.factory.ofText(title)
  /**
   * BigDecimal keeps the decimal digits exact. Here 0.29 becomes 29, while 0.29 * 100 as a double
   * lands just under 29 and would truncate to 28. Extra digits are dropped, so 0.355 gives 35.
   */
  val percentage = BigDecimal.valueOf(cashEarningsPercentage).movePointRight(2).toInt()
  val descriptionText = TextResource.factory.ofText(description)
  val percentageText = TextResource.factory.ofString(R.string.text_percentage, percentage)
  /**
   * A rate of 35 gives a remainder of 65, and a rate of 100 or more shows no remainder text.
   */
  val remainderText = if (percentage < 100) {
    TextResource.factory.ofString(R.string.text_percentage_remainder, 100 - percentage)
  } else TextResource.factory.empty

  val color = ColorResource.factory.ofRes(ColorRes.white_100)

  override fun hasSameContentAs(other: DiffItem): Boolean {
    return other is TierDetailsItem && title == other.title
      && description == other.description
  }

  /**
   * Same item needs both title and rate to match, while same content also compares the description.
   */
  override fun isSameItemAs(other: DiffItem): Boolean =
    (other is TierDetailsItem)
      && (title == other.title)
      && (cashEarningsPercentage == other.cashEarningsPercentage)
}
