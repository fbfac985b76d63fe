/*
 * Groups the per-year employee discount figures inside the statistics result.
 */
package pelrifen

data class EmployeeDiscount(
    val statistics: List<EmployeeDiscountStatistic>,
)
