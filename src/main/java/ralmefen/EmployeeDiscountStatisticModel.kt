/*
 * Serializable pairing of a year with an amount, used in EmployeeDiscountModel's statistics.
 */
package ralmefen

import app.webservice.AmountModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.store.ralmefen.data.EmployeeDiscountStatisticModel")
data class EmployeeDiscountStatisticModel(
    val year: Int,
    val amount: AmountModel
)
