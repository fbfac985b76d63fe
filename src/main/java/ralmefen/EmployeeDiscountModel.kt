/*
 * Serializable holder for a list of employee discount statistics, each a year with an amount.
 */
package ralmefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.store.ralmefen.data.EmployeeDiscountModel")
data class EmployeeDiscountModel(
    val statistics: List<EmployeeDiscountStatisticModel>
)
