package app.statements

/** A row of the receipt list: a month's header or a receipt in it (StatementGrouper builds them). */
sealed class ReceiptListState {
    data class Month(val item: StatementMonthItem) : ReceiptListState()
    data class Statement(val statement: app.statements.Statement) : ReceiptListState()
}
