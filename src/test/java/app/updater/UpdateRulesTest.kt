/*
 * Checks AppUpdateChecker.isUpdateAvailable against minimum versions derived from the installed
 * AppConfig.appVersion. It also checks the three prompt-timing functions against one
 * PromptsConfigModel: a 1-day reminder interval, a 3-day recommended delay and a 14-day forced
 * delay. endProcess calls AppProcess.reset after every test.
 */
package app.updater

import app.config.AppConfig
import app.di2.AppProcess
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The rules the app-update check rests on: the installed version (AppConfig, set up by
 * CalgaryApp) against the minimum from v1/version, and the timing of forced and recommended prompts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateRulesTest {

    @After
    fun endProcess() = AppProcess.reset()

    /**
     * Only the minimum version varies; the timings and osVersionSupported = true stay fixed.
     */
    private fun model(minimum: String) = AppUpdaterModel(
        MinimumVersionModel(minimum),
        PromptsConfigModel(recommendedPromptInterval = 1.days, recommendedUpdateDelay = 3.days, forceUpdateDelay = 14.days),
        osVersionSupported = true,
    )

    @Test
    fun updateIsNeededOnlyBelowTheMinimumVersion() {
        AppProcess.reset()
        // With LazyApplication ON, the application is created only here, before appVersion is
        // read.
        RuntimeEnvironment.getApplication()
        val installed = AppConfig.appVersion
        // For an installed "3.12.0" this gives major 3 and minor 12; the digit filter strips
        // non-digit characters from each part, and at least two parts are needed.
        val (major, minor) = installed.split(".").map { it.filter(Char::isDigit).toInt() }
        val checker = AppUpdateChecker()
        assertFalse(checker.isUpdateAvailable(model(installed)))
        // For 3.12.0 this is "2.99.99": any lower major is below the installed version, whatever
        // its minor and patch.
        assertFalse(checker.isUpdateAvailable(model("${major - 1}.99.99")))
        assertTrue(checker.isUpdateAvailable(model("$major.${minor + 1}")))
        // A suffix is ignored: "x.y.z-beta" compares as x.y.z.
        assertFalse(checker.isUpdateAvailable(model("$installed-beta")))
    }

    @Test
    fun promptsAreDueOnlyOnceTheirDelayHasPassed() {
        val settings = model("1.0").promptsConfig
        val now = Clock.System.now()
        // 15 days is past the 14-day force delay and 13 is not; likewise 4 against 3 days, and 25
        // against 24 hours.
        assertTrue(isForceUpdateDue(settings, now - 15.days))
        assertFalse(isForceUpdateDue(settings, now - 13.days))
        assertTrue(isRecommendedUpdateDue(settings, now - 4.days))
        assertFalse(isRecommendedUpdateDue(settings, now - 2.days))
        assertTrue(isReminderDue(settings, now - 25.hours))
        assertFalse(isReminderDue(settings, now - 23.hours))
    }
}
