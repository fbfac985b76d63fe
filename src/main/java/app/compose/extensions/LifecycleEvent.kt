/*
 * Forwards the current lifecycle owner's start, resume, pause and stop events to callbacks. It
 * runs the dispose callback when the effect leaves composition or when the owner changes. The
 * callbacks are read through updated state, so the observer, registered once per owner, always
 * calls the latest lambdas without registering again.
 */
package app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun OnLifecycleEvent(
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDispose: () -> Unit = {}
) {
    // Keeping the lambdas in state lets recomposition swap them without restarting the effect
    // below.
    val startState = rememberUpdatedState(onStart)
    val resumeState = rememberUpdatedState(onResume)
    val pauseState = rememberUpdatedState(onPause)
    val stopState = rememberUpdatedState(onStop)
    val disposeState = rememberUpdatedState(onDispose)

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the owner, so a new owner disposes the old observer, calling
    // onDispose, and registers on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // Create an event observer for the lifecycle
        val lifecycle = lifecycleOwner.lifecycle

        // When an observer is added to a lifecycle that is already resumed, ON_START and ON_RESUME
        // are replayed, so those callbacks fire right away.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> startState.value.invoke()
                Lifecycle.Event.ON_RESUME -> resumeState.value.invoke()
                Lifecycle.Event.ON_PAUSE -> pauseState.value.invoke()
                Lifecycle.Event.ON_STOP -> stopState.value.invoke()
                else -> {}
            }
        }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the composition, remove the observer
        onDispose {
            disposeState.value.invoke()
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Shorthand that listens only for resume.
 */
@Composable
fun OnResumeEvent(listener: () -> Unit) {
    OnLifecycleEvent(onResume = listener)
}
