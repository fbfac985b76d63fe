/*
 * Describes an error as serializable title, body and button text, plus a mapper from any source
 * type.
 */
package api.core

import com.ixtafen.core.resources.TextResource
import java.io.Serializable

interface ErrorMessage : Serializable {
    val title:TextResource
    val body: TextResource
    val buttonText: TextResource

    fun interface ErrorMapper<T> {
        fun map(error: T): ErrorMessage
    }
}
