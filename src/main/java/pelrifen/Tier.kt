/*
 * A tier's title and cash earnings percentage, shared by equity and patronage.
 */
package pelrifen

data class Tier(
    val title: String,
    val cashEarningsPercentage: Double,
)
