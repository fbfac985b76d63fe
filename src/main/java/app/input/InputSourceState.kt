/*
 * Keeps the current input source in Compose state, so readers of inputSource recompose whenever
 * setSource replaces it.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceState(initial: InputSource, private val onChanged: (InputSource) -> Boolean): InputSourceProvider {
    private val source = mutableStateOf(initial)
    override val inputSource: InputSource
        get() = source.value

    fun setSource(newSrc: InputSource) {
        source.value = newSrc
    }
}
