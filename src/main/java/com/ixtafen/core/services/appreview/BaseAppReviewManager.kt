package com.ixtafen.core.services.appreview

import app.di.factories.AppReviewPreferences
import app.di.factories.resolveReviewConfig
import logging.Logger
import result.Result
import app.review.AppReviewConfig
import app.review.AppReviewKeys
import app.review.AppReviewSource
import app.tracking.Tracker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.services.AppReviewFeature
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * BaseAppReviewManager serves as a base class for managing App Review functionalities.
 * It provides methods to maintain the App Review timing and a method to observe
 * the prompt.
 *
 * Subclasses implement [triggerAppReview] to show the actual App Review prompt.
 *
 * @property preferences Instance of [AppReviewPreferences] for storing and retrieving review-related data.
 * @property featureManager Instance of [FeatureProvider] for managing feature states.
 * @property tracker Instance of [Tracker] for tracking events.
 * @property defaultAppReviewConfig Default configuration for the App Review prompt.
 */
abstract class BaseAppReviewManager(
    private val defaultAppReviewConfig: AppReviewConfig,
    private val featureManager: FeatureProvider,
    private val preferences: AppReviewPreferences,
    private val tracker: Tracker,
) : AppReviewSource {
    /**
     * Serializes condition checks when several prompt flows evaluate at the same time.
     */
    private val mutex = Mutex()

    /**
     * Serializes whole prompt evaluations, from the condition check to the schedule reset.
     */
    private val promptMutex = Mutex()

    /**
     * Schedule used when triggerShouldPersist is off. Epoch means nothing is scheduled, and each
     * new instance starts there.
     */
    private var localScheduledAt: Instant = epoch

    companion object {
        /**
         * Marks "no review scheduled". A scheduled time at or before it blocks prompting.
         */
        private val epoch = Instant.fromEpochMilliseconds(0)
    }

    /**
     * Emits the time at which a scheduled App Review became due, which re-evaluates the prompt.
     */
    private val scheduledState = MutableStateFlow<Instant>(Clock.System.now())
    /**
     * Producer scopes of active promptAppReview collectors. scheduleAppReview starts a trigger
     * timer in each one. With none active, no timer runs, and the stored time is checked only when
     * a collector next evaluates.
     */
    private val scopes = mutableListOf<CoroutineScope>()

    /**
     * Triggers the app review logic.
     *
     * @return A `Result<Unit>` indicating success or failure.
     */
    protected abstract suspend fun triggerAppReview(): Result<Unit>

    /**
     * Checks if the app review prompt can be shown.
     * This includes checking if enough time has passed since the last prompt
     *
     * @return A `Result<Unit>` indicating success or failure.
     */
    private suspend fun checkAppReviewConditions(): Result<Unit> {
        return mutex.withLock {
            try {
                val reviewConfig = this.featureManager.resolveReviewConfig(
                    defaultAppReviewConfig
                )
                when {
                    // Rejects while the last prompt is still within promptDelay.
                    preferences.appReviewPromptedAt.plus(reviewConfig.promptDelay) > Clock.System.now() ->
                        throw AppReviewException.ConditionsNotValid()

                    // Epoch means nothing is scheduled, so there is no prompt without an earlier
                    // scheduleAppReview.
                    scheduledAtOrLocal().toEpochMilliseconds() <= epoch.toEpochMilliseconds() ->
                        throw AppReviewException.ConditionsNotValid()

                    // The scheduled time has not been reached yet.
                    scheduledAtOrLocal() > Clock.System.now() ->
                        throw AppReviewException.ConditionsNotValid()

                    else -> Result.success(Unit)
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of becoming a failure
                // result.
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                // Other errors are wrapped in ResultException. AppException subtypes, including
                // ConditionsNotValid, pass through unchanged.
                Result.failure(ResultException(e))
            }
        }
    }

    /**
     * Determines the scheduled time for the app review.
     * If the trigger should persist, returns the stored scheduled time, otherwise returns a local scheduled time.
     *
     * @return The scheduled time as an [Instant].
     */
    private fun scheduledAtOrLocal(): Instant {
        // The config is resolved on every call, so switching triggerShouldPersist changes which
        // stored value is read.
        return if (this.featureManager.resolveReviewConfig(
                this.defaultAppReviewConfig
            ).triggerShouldPersist
        ) {
            preferences.appReviewScheduledAt
        } else {
            localScheduledAt
        }
    }

    /**
     * Stores the given scheduled time for the app review.
     * If the trigger should persist, the scheduled time is stored in the preferences.
     * Otherwise, it is stored locally.
     *
     * @param value The scheduled time as an [Instant].
     */
    private fun storeScheduledAt(value: Instant) {
        if (this.featureManager.resolveReviewConfig(defaultAppReviewConfig).triggerShouldPersist) {
            preferences.appReviewScheduledAt = value
        } else {
            localScheduledAt = value
        }
    }

    /**
     * Schedules the app review prompt if the app review feature is enabled,
     * the app review prompt has not been shown within the configured prompt delay,
     * the previously scheduled time has been reached and the trigger probability allows it.
     *
     * @return `true` if the app review prompt is scheduled, `false` otherwise.
     */
    override fun scheduleAppReview(): Boolean {
        if (!this.featureManager.isEnabled(AppReviewFeature)) {
            Logger.log.write("App Review not scheduled. Feature is disabled.")
            return false
        }
        val reviewConfig = this.featureManager.resolveReviewConfig(defaultAppReviewConfig)
        if (preferences.appReviewPromptedAt.plus(reviewConfig.promptDelay) > Clock.System.now()) {
            return false
        }
        // A schedule still pending in the future is kept, not pushed back.
        if (scheduledAtOrLocal() > Clock.System.now()) {
            return false
        }
        // The roll covers 0..100 inclusive, which is 101 values, and passes when roll <=
        // triggerProbability. For example, 30 passes in 31 of 101 cases.
        if ((0..100).random() > reviewConfig.triggerProbability) {
            return false
        }

        storeScheduledAt(Clock.System.now() + reviewConfig.triggerDelay)
        scopes.forEach {
            it.launch {
                // After triggerDelay the new Instant makes each collector rerun the condition
                // check, which is now past the scheduled time.
                delay(reviewConfig.triggerDelay)
                scheduledState.value = Clock.System.now()
            }
        }
        Logger.log.write("App Review scheduled in ${reviewConfig.triggerDelay}")
        return true
    }

    /**
     * Observes the app review prompt and triggers it if the conditions are met.
     * This includes checking if the app review feature is enabled,
     * if conditions are valid for showing the app review,
     * and if enough time has passed since the last prompt.
     *
     * @return A `Flow` emitting `Result<Unit>` indicating success or failure.
     */
    override fun promptAppReview(): Flow<Result<Unit>> = channelFlow {
        // Registered so scheduleAppReview can launch timers in this collector's scope.
        scopes += this
        // StateFlow hands its current value to each new collector, so conditions are checked as
        // soon as collection starts.
        launch {
        scheduledState.map { promptMutex.withLock {
            if (!this@BaseAppReviewManager.featureManager.isEnabled(AppReviewFeature)) {
                Logger.log.write("App Review not prompted. Feature is disabled.")
                // A disabled feature is emitted as success without prompting or changing stored
                // times.
                return@map Result.success(Unit)
            }

            val conditions = checkAppReviewConditions()
            val result: Result<Unit> = when {
                conditions.isSuccess -> triggerAppReview()
                else -> Result.failure(conditions.exceptionOrNull()!!)
            }
            if (result.isSuccess) {
                Logger.log.write("App Review API triggered")
                // Starts the promptDelay window.
                preferences.appReviewPromptedAt = Clock.System.now()
                // Resetting to epoch means the next prompt needs a new scheduleAppReview.
                storeScheduledAt(epoch)
                tracker.trackEvent(AppReviewKeys.promptedKey)
            }
            // ConditionsNotValid is logged here as well, once for each rejected evaluation.
            result.exceptionOrNull()?.let { error ->
                Logger.log.writeError(
                    error,
                    "App Review API not triggered"
                )
            }
            result
        } }.collect { data ->
            channel.send(data)
        }
        }
        awaitClose { scopes -= this }
    }
}
