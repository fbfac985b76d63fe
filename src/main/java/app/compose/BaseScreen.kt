/*
 * Ties a view model to the composition's lifecycle, calling onActive on start and onInactive on
 * stop. It passes content the uiState, collected only while the lifecycle is at least started.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.extensions.OnLifecycleEvent

@Composable
fun <S> BaseScreen(
    viewModel: BaseViewModel<S>,
    content: @Composable (State<S>) -> Unit
) {
    OnLifecycleEvent(
        onStart = { viewModel.onActive() },
        onStop = { viewModel.onInactive() }
    )

    content(viewModel.uiState.collectAsStateWithLifecycle())
}
