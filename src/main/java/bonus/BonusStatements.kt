/*
 * Holds statement items together with a nullable nextCursor string.
 */
package bonus

data class BonusStatements(
  val statements: List<BonusStatementItem>,
  val nextCursor: String?,
)
