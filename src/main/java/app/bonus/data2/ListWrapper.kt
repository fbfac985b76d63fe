package app.bonus.data2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wraps a list in an object under the `list` key:
 * ```json
 * { "list": [ {…}, {…} ] }
 * ```
 */
@Serializable
@SerialName("com.ixtafen.bonus.data.coop.ListWrapper")
public class ListWrapper<T>(
    val list: List<T>,
)
