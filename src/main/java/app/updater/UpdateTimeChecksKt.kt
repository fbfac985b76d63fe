/*
 * Time checks that add a configured delay to an instant and compare the sum against the current
 * system clock. Each returns true only once the delay has fully passed. For example, an update
 * available at time T with a 48-hour force delay gives true only after T plus 48 hours. The
 * internal functions forward to the private ones unchanged.
 */
package app.updater

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

private fun isBeforeForceThreshold(settings: PromptsConfigModel, updateAvailableSince: Instant): Boolean =
    updateAvailableSince + settings.forceUpdateDelay < Clock.System.now()

private fun isBeforeRecommendedThreshold(settings: PromptsConfigModel, updateAvailableSince: Instant) =
    updateAvailableSince + settings.recommendedUpdateDelay < Clock.System.now()

private fun isBeforeReminderThreshold(settings: PromptsConfigModel, lastTimeShown: Instant) =
    lastTimeShown + settings.recommendedPromptInterval < Clock.System.now()

internal fun isForceUpdateDue(settings: PromptsConfigModel, updateAvailableSince: Instant) =
    isBeforeForceThreshold(settings, updateAvailableSince)

internal fun isRecommendedUpdateDue(settings: PromptsConfigModel, updateAvailableSince: Instant) =
    isBeforeRecommendedThreshold(settings, updateAvailableSince)

internal fun isReminderDue(settings: PromptsConfigModel, lastTimeShown: Instant) =
    isBeforeReminderThreshold(settings, lastTimeShown)
