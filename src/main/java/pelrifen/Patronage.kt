/*
 * The patronage tier together with its per-year patronage statistics.
 */
package pelrifen

data class Patronage(
    val tier: Tier,
    val statistics: List<PatronageStatistic>,
)
