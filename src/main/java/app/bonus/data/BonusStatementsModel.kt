/*
 * Wraps one serializable page of statement items with a cursor string that may be null.
 */
package app.bonus.data

import kotlinx.serialization.Serializable

@Serializable
data class BonusStatementsModel(
    val items: List<BonusStatementItemModel>,
    val nextCursor: String?,
)
