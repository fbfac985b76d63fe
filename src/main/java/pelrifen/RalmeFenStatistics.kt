/*
 * Combines the discount, equity, patronage and legend data that fetchStatistics returns.
 */
package pelrifen

data class RalmeFenStatistics(
    val employeeDiscount: EmployeeDiscount,
    val equity: Equity,
    val patronage: Patronage,
    val legend: Legend,
)
