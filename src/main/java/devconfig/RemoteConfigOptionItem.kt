/*
 * One URL choice and whether it is the current selection.
 */
package devconfig

data class RemoteConfigOptionItem(
    val url: String,
    val isSelected: Boolean
)
