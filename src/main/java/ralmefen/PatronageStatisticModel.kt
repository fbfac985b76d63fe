/*
 * Serializable statistic for one year, holding an AmountModel total and a list of BreakdownModel
 * entries.
 */
package ralmefen

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
public data class PatronageStatisticModel(
  public val year: Int,
  public val amount: AmountModel,
  public val breakdown: List<BreakdownModel>
) {
  public companion object
}
