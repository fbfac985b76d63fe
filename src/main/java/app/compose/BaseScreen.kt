package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.onInactiveInternal
import app.compose.extensions.OnLifecycleEvent

@Composable
fun <S> BaseScreen(
    viewModel: BaseViewModel<S>,
    content: @Composable (State<S>) -> Unit
) {
    OnLifecycleEvent(
        onActive = { viewModel.onActive() },
        onInactive = { viewModel.onInactiveInternal() }
    )

    // Collects only while the lifecycle is at least STARTED, which lets WhileSubscribed sharing
    // stop upstream in the background.
    content(viewModel.uiState.collectAsStateWithLifecycle())
}
