/*
 * Serializable patronage record that pairs a TierModel with a list of yearly statistics.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
public data class PatronageModel(
  public val tier: TierModel,
  public val statistics: List<PatronageStatisticModel>
) {
  public companion object
}
