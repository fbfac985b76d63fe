/*
 * Keeps sandbox settings in the preferences file named by PREF_NAME. The data holder string is
 * edited through dataHolderState, and a collector started at construction writes each emitted
 * value to the stored key. The selected option is stored, while options and defaultOption live
 * only in memory and must be set by callers. effectiveOption combines the two by falling back to
 * defaultOption.
 */
package sandbox.data

import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One shared instance, so the init collector and the in-memory option lists exist once.
 */
@javax.inject.Singleton
class SandboxPreferences @Inject constructor(
    context: Context,
    appDispatchers: DispatcherProvider,
) : PrefsStore(context.openPrefs(PREF_NAME)), SuspendFetcher {

    private var dataHolderValue by OptionalPrefsDelegate<String>("data_holder")
    /**
     * Callers assign here rather than to dataHolderValue; the init collector persists each value.
     */
    val dataHolderState = MutableStateFlow("")

    init {
        // Persist every value emitted by the state flow
        CoroutineScope(appDispatchers.default).launch {
            dataHolderState
                .collectLatest { dataHolderValue = it }
        }
    }

    /**
     * An empty string means no choice is stored.
     */
    private var _selectedOption by ValuePrefsDelegate("config_selected_option", "")
    /** The option in use is listed too, so a stored choice outside the given options stays selectable. */
    var options: List<String> = emptyList()
        private set
    var defaultOption: String = ""
        private set

    fun setOptions(value: List<String>) {
        val stored = _selectedOption
        // With "b" stored and value ["a"], options becomes ["a", "b"]; if nothing is stored, or
        // "b" is already in value, value is kept as given.
        options = if (stored.isEmpty() || stored in value) value else value + stored
    }

    fun setDefaultOption(value: String) {
        defaultOption = value
    }

    var mockOverlayEnabled by ValuePrefsDelegate<Boolean>("config_mock_overlay_enabled", false)
    var mockOverlayDelay by ValuePrefsDelegate<Long>("config_mock_overlay_delay", 300L)

    fun setSelectedOption(value: String) {
        _selectedOption = value
    }

    /** Returns the stored option, or [defaultOption] when none is stored. */
    val effectiveOption: String
        get() {
            val stored = _selectedOption
            if (stored.isNotEmpty()) return stored
            return defaultOption
        }

    /**
     * Clears the stored data holder and puts the flow back to its initial empty value.
     */
    override suspend fun fetch() {
        dataHolderValue = null
        dataHolderState.value = ""
    }

    companion object {
        private const val PREF_NAME = "preferences.sandbox"
    }
}
