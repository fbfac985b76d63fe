/*
 * Immutable benefit entry: numeric id, title, and two URL strings.
 */
package bonus

data class BonusBenefit(
  val id: Long,
  val title: String,
  val imageUrl: String,
  val ctaUrl: String,
)
