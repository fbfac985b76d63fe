/*
 * Builds a GoogleAppReviewManager by hand on a freshly reset app and drives scheduleAppReview
 * through three gates: the feature status, the time since appReviewPromptedAt, and a schedule that
 * is already pending. The pending schedule lives in the AppReviewPreferences that manager()
 * returns, so the last two calls share it.
 */
package app.di.viewmodels

import app.di.factories.AppReviewPreferences
import app.di.factories.defaultReviewConfig
import app.di2.AppProcess
import app.google.GoogleServicesChecker
import app.tracking.CoreTrackingComponent
import com.google.android.play.core.review.ReviewManager
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import com.pelnoren.store.CalgaryApp
import javax.inject.Provider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The review schedule's rules: the review prompt is scheduled only with the feature on, not within the prompt delay
 * after the last prompt, and not again while a schedule is pending (remote metadata sets the odds to
 * certain here).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppReviewScheduleTest {

    /**
     * Resetting after each test lets the next test's app start as a new process would.
     */
    @After
    fun endProcess() = AppProcess.reset()

    /**
     * Only getStatus depends on the on flag, so the flag alone decides the first gate.
     */
    private class Flags(private val on: Boolean) : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?> = mapOf("trigger_probability" to "1")
        override fun getStatus(feature: Feature) = if (on) Feature.Status.AVAILABLE else Feature.Status.DISABLED
        override fun isReady(timeout: Duration) = flowOf(true)
    }

    /**
     * The preferences come back with the manager so a test can set the last prompt time the
     * manager reads.
     */
    private fun manager(on: Boolean): Pair<GoogleAppReviewManager, AppReviewPreferences> {
        // Reset before fetching the application, so each call gets a newly initialised app.
        AppProcess.reset()
        val app = RuntimeEnvironment.getApplication() as CalgaryApp
        val preferences = AppReviewPreferences(app)
        // The ReviewManager provider throws if it is called, so these passing calls show that
        // scheduling never asks for it.
        return GoogleAppReviewManager(
            app.activityEngine, defaultReviewConfig(), Flags(on), GoogleServicesChecker(app, app.activityEngine),
            Provider<ReviewManager> { error("not asked when scheduling") }, preferences, CoreTrackingComponent.instance.tracker,
        ) to preferences
    }

    @Test
    fun scheduledOnlyWhenOnNotJustPromptedAndNotAlreadyPending() {
        assertFalse(manager(on = false).first.scheduleAppReview())

        val (manager, preferences) = manager(on = true)
        // Prompted 10 days ago is still inside the prompt delay, so nothing is scheduled.
        preferences.appReviewPromptedAt = Clock.System.now() - 10.days
        assertFalse(manager.scheduleAppReview())

        // 400 days back is past the delay, so the first call schedules; the second is refused
        // because that schedule is now pending.
        preferences.appReviewPromptedAt = Clock.System.now() - 400.days
        assertTrue(manager.scheduleAppReview())
        assertFalse(manager.scheduleAppReview())
    }
}
