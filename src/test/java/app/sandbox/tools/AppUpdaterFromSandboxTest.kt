/*
 * Opens the sandbox "App Updater" screen through SandboxTools against a fresh StandInServer and
 * inspects its views directly. The first test flips the screen's first switch, then leaves and
 * reopens the screen to see the stored setting. The second installs a Play Services device, serves
 * a minimum-version config and a version policy, picks a date ten days back in the screen's date
 * picker, then opens a new dashboard and waits for a dialog other than the picker to show the
 * recommended update. stop forgets the Play Services device, so the next test starts without it.
 */
package app.sandbox.tools

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.google.PlayServicesDevice
import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.AppConfigHandler
import backend.StandInServer
import backend.UpdatesHandler
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * "App Updater" shows the fake update's settings (an update available by default); switching
 * it off is kept (the screen opened again shows it off); an older "available since" date picked there makes
 * the dashboard's update check prompt the recommended update.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() {
        PlayServicesDevice.forget()
        server.stop()
    }

    /**
     * Returns the first CompoundButton found depth-first, or null if there is none; the tests
     * treat it as the fake update's switch.
     */
    private fun switch(v: View): CompoundButton? = when (v) {
        is CompoundButton -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { switch(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun switchingTheFakeUpdateOffIsKept() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("App Updater").requireView()
        val texts = texts(screen)
        // The failure message lists every text on the screen.
        assertTrue(texts.toString(), "Recommended update was NOT shown yet" in texts && texts.any { it.startsWith("Available since") })
        assertTrue(switch(screen)!!.isChecked)
        switch(screen)!!.performClick()
        // Lets the change settle before the screen is left.
        SandboxTools.idle()
        tools.back()
        // The reopened screen is a new view, so its checked state can only come from the setting
        // kept when it was switched off.
        assertFalse(switch(tools.open("App Updater").requireView())!!.isChecked)
    }

    @Test
    fun anOlderAvailableSinceDateMakesTheDashboardRecommendTheUpdate() {
        PlayServicesDevice.install(RuntimeEnvironment.getApplication())
        AppConfigHandler.services(server, "minimumVersion")
        // the installed version is supported; a recommended update is due 7 days after it became available
        UpdatesHandler.of(server).setVersion("1.0.0", "P7D", "P7D", "P30D", true)
        val tools = SandboxTools.open(server)
        click(tools.open("App Updater").requireView(), "Change date")
        await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Ten days ago is past the 7-day delay set above, so the recommended update is due.
        val tenDaysAgo = java.time.LocalDate.now().minusDays(10)
        // DatePicker months are zero-based, so, for example, November (monthValue 11) is passed as
        // 10.
        picker.updateDate(tenDaysAgo.year, tenDaysAgo.monthValue - 1, tenDaysAgo.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { !picker.isShowing }

        Dashboard.open()
        // Requires a dialog other than the picker that is also showing, so the dismissed picker is
        // not mistaken for the update prompt.
        await { ShadowDialog.getLatestDialog().let { it !== picker && it.isShowing } }
        assertTrue("Recommended update" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
