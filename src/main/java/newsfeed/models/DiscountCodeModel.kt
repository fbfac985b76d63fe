/*
 * Pairs a discount code string with its type, serialized under the fixed SerialName rather than
 * this package path.
 */
package newsfeed.models

import com.ixtafen.newsfeed.data.models.DiscountCodeTypeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.DiscountCodeModel")
data class DiscountCodeModel(
    val code: String,
    val type: DiscountCodeTypeModel,
)
