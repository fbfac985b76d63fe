package com.ixtafen.statements

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.web.EmptyViewState
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import app.months.BaseLazyListView
import app.months.BaseViewModel
import app.statements.ReceiptListState
import app.statements.Statement
import app.statements.StatementItemView
import app.statements.StatementMonthHeaderView
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance

/**
 * A list of statements grouped by month under a toolbar with the given title: month headers and
 * statement rows, a tap on a row handing its statement on. The empty and error states come from the
 * list's view model; retry loads again.
 */
@Composable
fun StatementListScreen(
    title: TextResource,
    backgroundColor: Color,
    systemUiAppearance: SystemUiAppearance,
    backAction: (() -> Unit)?,
    emptyViewState: EmptyViewState,
    viewModel: BaseViewModel<ReceiptListState>,
    isVisible: Boolean,
    onRetry: () -> Unit,
    onStatementClicked: (Statement) -> Unit,
) {
    ToolbarContentView(
        appearance = systemUiAppearance,
        color = backgroundColor,
        toolbar = { params ->
            toolbarViewWithParams(title, params, showBackgroundImage = isVisible, onBackClick = backAction)
        },
    ) {
        BaseLazyListView(viewModel = viewModel, emptyViewState = emptyViewState, onRetry = onRetry) { row ->
            when (row) {
                is ReceiptListState.Month -> StatementMonthHeaderView(row.item)
                is ReceiptListState.Statement ->
                    StatementItemView(row.statement, Modifier.clickable { onStatementClicked(row.statement) })
            }
        }
    }
}
