package ralmefen

import app.webservice.toModel
import com.pelnoren.store.ralmefen.domain.PatronageDetailsLegend
import com.pelnoren.store.ralmefen.domain.PatronageLegend
import com.pelnoren.store.ralmefen.domain.TiersDetailsLegend
import pelrifen.Breakdown
import pelrifen.EmployeeDiscount
import pelrifen.EmployeeDiscountStatistic
import pelrifen.Equity
import pelrifen.EquityLegend
import pelrifen.Legend
import pelrifen.RalmeFenBalance
import pelrifen.RalmeFenStatistics
import pelrifen.Patronage
import pelrifen.PatronageStatistic
import pelrifen.Tier
import pelrifen.TiersLegend

/**
 * A null balance stays null rather than becoming a zero amount; toModel runs only on a
 * present value.
 */
fun RalmeFenBalanceModel.toDomainBalance() =
    RalmeFenBalance(
        balance = balance?.toModel(),
    )

/**
 * Each section is mapped independently, and an empty statistics list in any section yields an
 * empty domain list.
 */
fun RalmeFenStatisticsModel.toDomainModel() =
    RalmeFenStatistics(
        employeeDiscount = employeeDiscount.toDomainItems(),
        equity = equity.toDomainEquity(),
        patronage = patronage.toDomainTiers(),
        legend = legend.toDomainLegend(),
    )

/**
 * map keeps order and size, so three yearly entries become three domain entries in the same
 * sequence.
 */
fun EmployeeDiscountModel.toDomainItems() =
    EmployeeDiscount(
        statistics = statistics.map(
            transform = EmployeeDiscountStatisticModel::toDomainItem,
        ),
    )

fun EmployeeDiscountStatisticModel.toDomainItem() =
    EmployeeDiscountStatistic(
        year = year,
        amount = amount.toModel(),
    )

/**
 * updatedAt passes through unconverted, so the domain Equity holds the same Instant value.
 */
fun EquityModel.toDomainEquity() =
    Equity(
        tier = tier.toDomainPeriod(),
        totalAmount = totalAmount.toModel(),
        updatedAt = updatedAt,
    )

fun EquityLegendModel.toDomainEquitySummary() =
    EquityLegend(
        description = description,
        note = note,
    )

fun PatronageModel.toDomainTiers() =
    Patronage(
        tier = tier.toDomainPeriod(),
        statistics = statistics.map(
            transform = PatronageStatisticModel::toDomainTier,
        ),
    )

fun LegendModel.toDomainLegend() =
    Legend(
        patronage = patronage.toPatronageLegend(),
        tiers = tiers.toTiersLegend(),
        equity = equity.toDomainEquitySummary(),
    )

/**
 * Each breakdown entry is mapped on its own, and an empty breakdown list stays empty.
 */
fun PatronageStatisticModel.toDomainTier() =
    PatronageStatistic(
        year = year,
        amount = amount.toModel(),
        breakdown = breakdown.map(transform = BreakdownModel::toDomainEntry),
    )

/**
 * color and progress are copied without any format or range check.
 */
fun BreakdownModel.toDomainEntry() =
    Breakdown(
        title = title,
        color = color,
        progress = progress,
        amount = amount.toModel(),
    )

/**
 * The percentage is copied from cashEarningsPercentage unchanged.
 */
fun TierModel.toDomainPeriod() =
    Tier(
        title = title,
        cashEarningsPercentage = cashEarningsPercentage,
    )

/**
 * details keep their order and count.
 */
fun PatronageLegendModel.toPatronageLegend() =
    PatronageLegend(
        description = description,
        note = note,
        details = details.map(transform = PatronageDetailsLegendModel::toPatronageDetailsLegend),
    )

/**
 * details keep their order and count.
 */
fun TiersLegendModel.toTiersLegend() =
    TiersLegend(
        description = description,
        note = note,
        details = details.map(transform = TiersDetailsLegendModel::toTiersDetailsLegend),
    )

fun TiersDetailsLegendModel.toTiersDetailsLegend() =
    TiersDetailsLegend(
        title = title,
        description = description,
        cashEarningsPercentage = cashEarningsPercentage,
    )

/**
 * Both fields are copied verbatim.
 */
fun PatronageDetailsLegendModel.toPatronageDetailsLegend() =
    PatronageDetailsLegend(
        value = value,
        description = description,
    )
