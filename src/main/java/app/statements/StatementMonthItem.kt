/*
 * Holds a month header's texts, with flags set once at construction.
 */
package app.statements

import com.ixtafen.core.resources.TextResource

data class StatementMonthItem(
    val month: TextResource,
    val body: TextResource
) {
    val hasMonth = month.isNotEmpty()
    val hasBody = body.isNotEmpty()
}
