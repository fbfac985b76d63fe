/*
 * Description and note text that explain the equity figures.
 */
package pelrifen

data class EquityLegend(
    val description: String,
    val note: String,
)
