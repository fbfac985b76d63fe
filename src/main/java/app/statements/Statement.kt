/*
 * Holds one statement row's display texts and its creation time; equality and hashing use only the
 * id.
 */
package app.statements

import com.ixtafen.core.resources.TextResource
import kotlinx.datetime.LocalDateTime as DateTimeValue

data class Statement(
    val id: Long,
    val title: TextResource,
    val body: TextResource,
    val amount: TextResource,
    val type: TextResource,
    val createdAt: DateTimeValue,
    val receiptId: String? = null,
    val showDivider: Boolean = true
) {
    /**
     * True when the type text is not empty; the row view shows the type line only then.
     */
    fun hasType() = type.isNotEmpty()

    /**
     * Two statements with the same id are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Statement)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
