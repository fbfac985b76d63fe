package ralmefen

import kotlinx.serialization.Serializable

/**
 * Member earnings statistics as returned by the web service.
 *
 * @property employeeDiscount The employee discount part of the earnings.
 * @property equity The equity part of the earnings.
 * @property patronage The patronage part of the earnings.
 * @property legend The legend for the statistics.
 */
@Serializable
data class RalmeFenStatisticsModel(
    val employeeDiscount: EmployeeDiscountModel,
    val equity: EquityModel,
    val patronage: PatronageModel,
    val legend: LegendModel,
)
