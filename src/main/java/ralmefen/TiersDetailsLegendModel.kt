/*
 * Serializable legend row that describes one tier by its title, its description text and its cash
 * earnings percentage.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
public data class TiersDetailsLegendModel(
  public val title: String,
  public val description: String,
  public val cashEarningsPercentage: Double
) {
  public companion object
}
