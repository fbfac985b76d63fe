/*
 * Serializable breakdown item with a title, colour, progress and amount; color uses the serial
 * name "colour".
 */
package ralmefen

import app.webservice.AmountModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.store.ralmefen.data.BreakdownModel")
data class BreakdownModel(
    val title: String,
    @SerialName("colour")
    val color: String,
    val progress: Double,
    val amount: AmountModel
)
