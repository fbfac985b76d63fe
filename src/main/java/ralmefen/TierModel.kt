/*
 * Serializable tier that holds a title and a cash earnings percentage as a Double.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
public data class TierModel(public val title: String, public val cashEarningsPercentage: Double) {
  public companion object
}
