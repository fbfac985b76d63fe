/*
 * Renders the receipt list by passing the view model's state and handlers into the shared
 * StatementListScreen. The empty state has a title taken from a receipts string and an empty body.
 */
package app.receipts

import androidx.compose.runtime.Composable
import app.compose.web.EmptyViewState
import app.compose.web.rememberEmptyViewState
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.statements.StatementListScreen
import androidx.compose.ui.graphics.Color as t0_2
import receipts.ReceiptDetailsStringIds

@Composable
fun ReceiptListScreen(viewModel: ReceiptListViewModel) {
    val emptyMessage = viewModel.emptyMessage
    val isVisible = viewModel.visible
    // Being visible selects a transparent background; otherwise the theme's background colour is
    // used.
    val backgroundColor = if (isVisible) {
        t0_2.Transparent
    } else {
        AppTheme.colors.background
    }
    val systemUiAppearance = viewModel.systemUiAppearance
    val backAction = viewModel.getBackAction()
    val emptyViewState = rememberReceiptsEmptyViewState()

    // The arguments are positional, so their order must match StatementListScreen's parameters;
    // the view model goes in as a value and again through two method references.
    StatementListScreen(
        emptyMessage,
        backgroundColor,
        systemUiAppearance,
        backAction,
        emptyViewState,
        viewModel,
        isVisible,
        viewModel::onRetryButtonClick,
        viewModel::onStatementClicked
    )
}

@Composable
private fun rememberReceiptsEmptyViewState(): EmptyViewState {
    return rememberEmptyViewState(
        title = TextResource.fromStringRes(ReceiptDetailsStringIds.emptyListTitle),
        body = TextResource.empty()
    )
}
