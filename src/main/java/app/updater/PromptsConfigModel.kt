/*
 * Serializable holder for three durations used to time update prompts: a recommended prompt
 * interval, a recommended update delay and a forced update delay.
 */
package app.updater

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration

@Serializable
@SerialName("com.ixtafen.core.updater.PromptsConfigModel")
data class PromptsConfigModel(
    val recommendedPromptInterval: Duration,
    val recommendedUpdateDelay: Duration,
    val forceUpdateDelay: Duration,
) {
    companion object
}
