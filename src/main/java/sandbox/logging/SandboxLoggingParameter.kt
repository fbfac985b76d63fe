/*
 * Holds one editable name/value row whose remove() calls back into whichever owner created it.
 */
package sandbox.logging

import listadapter.DiffItem
import java.util.UUID

/**
 * Equality covers the random uuid too, so two rows with the same name and value stay distinct.
 */
data class SandboxLoggingParameter(
    val uuid: String = UUID.randomUUID().toString(),
    var paramName: String,
    var paramValue: String,
    private val onRemoveParamClick: (SandboxLoggingParameter) -> Unit,
) : DiffItem {

    override fun hasSameContentAs(other: DiffItem): Boolean = other is SandboxLoggingParameter && uuid == other.uuid

    override fun isSameItemAs(other: DiffItem): Boolean = this == other

    fun remove() {
        onRemoveParamClick.invoke(this)
    }

}
