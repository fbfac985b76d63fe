package app.compose.web

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Stores every emitted URI in the given state.
internal class UriCollector(private val state: MutableState<Uri?>) : FlowCollector<Uri?> {
    /**
     * Null emissions are stored as well.
     */
    override suspend fun emit(value: Uri?) {
        state.value = value
    }
}
