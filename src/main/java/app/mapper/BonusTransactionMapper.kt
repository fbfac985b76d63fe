/*
 * Maps bonus statement item models to domain BonusStatementItem values, one at a time or as a
 * list. The raw state and type strings are matched exactly, case included, against known values,
 * and any other value becomes UNKNOWN rather than failing. Display names are wrapped as text
 * resources.
 */
package app.mapper

import app.bonus.data.BonusStatementItemModel
import app.webservice.toModel
import bonus.BonusStatementItem
import com.ixtafen.bonus.domain.BonusTransactionState
import com.ixtafen.bonus.domain.BonusTransactionType
import com.ixtafen.core.resources.toTextResource

private fun BonusStatementItemModel.toBonusState(): BonusTransactionState {
    // Matching is case-sensitive, so "successful" maps to UNKNOWN.
    return when (this.state) {
        "Successful" -> BonusTransactionState.SUCCESSFUL
        "Waiting" -> BonusTransactionState.WAITING
        "Cancelled" -> BonusTransactionState.CANCELLED
        else -> BonusTransactionState.UNKNOWN
    }
}

private fun BonusStatementItemModel.toBonusType(): BonusTransactionType {
    // Any type string not listed here falls to UNKNOWN.
    return when (this.type) {
        "Refund" -> BonusTransactionType.REFUND
        "EmployeeBonus" -> BonusTransactionType.EMPLOYEE_BONUS
        "FixedBonus" -> BonusTransactionType.FIXED_BONUS
        "BonusAdjustment" -> BonusTransactionType.BONUS_ADJUSTMENT
        "Payment" -> BonusTransactionType.PAYMENT
        else -> BonusTransactionType.UNKNOWN
    }
}

@JvmName("toBonus")
fun BonusStatementItemModel.toModel(): BonusStatementItem {
    return BonusStatementItem(
        id = id,
        uniqueId = this.id.toString(),
        transactionId = null,
        title = title,
        createdAt = createdAt,
        amount = amount.toModel(),
        type = this.toBonusType(),
        typeDisplayName = typeDisplayName.toTextResource(),
        state = this.toBonusState(),
        stateDisplayName = stateDisplayName.toTextResource(),
        fromDisplayName = fromDisplayName,
        toDisplayName = toDisplayName,
        detailsDisplayName = detailsDisplayName,
        receiptId = receiptId
    )
}

@JvmName("toBonuses")
fun List<BonusStatementItemModel>.toModel(): List<BonusStatementItem> {
    return this.map { it.toModel() }
}
