/*
 * Serializable legend that holds description and note text plus a list of TiersDetailsLegendModel
 * detail rows.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
public data class TiersLegendModel(
  public val description: String,
  public val note: String,
  public val details: List<TiersDetailsLegendModel>
) {
  public companion object
}
