package home

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.blobs.BlobView2
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Job 2.4 from the app's home screen: the Feedback bubble shows the survey the app configuration names
 * (through the survey service), and without one the app says so in its error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackBubbleFromAppTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        SignedIn.keptTokens(app)
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun tapFeedbackBubble() {
        val host = Dashboard.open().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        ShadowChoreographer.setPaused(true)
        val home = { host.childFragmentManager.fragments.firstOrNull() as? HomeFragment }
        await { home()?.view?.let { "Feedback" in texts(it) } == true }
        fun bubble(v: View): BlobView2? = when {
            v is BlobView2 && "Feedback" in texts(v) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { bubble(v.getChildAt(it)) }
            else -> null
        }
        val view = bubble(home()!!.requireView())!!
        // What a touch on the bubble's appear target reports (blob_click_target lies over it in blob_card)
        val listener = BlobView2::class.java.getDeclaredField("clickListener").apply { isAccessible = true }
        (listener.get(view) as BlobView2.BlobClickListener).onBlobAppeared(view, view.binding.blob!!)
    }

    @Test
    fun theFeedbackBubbleShowsTheConfiguredSurvey() {
        AppConfigHandler.feedback(server, "SI_autumn")
        tapFeedbackBubble()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val survey = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("SI_autumn", shadowOf(survey).title)
    }

    @Test
    fun withoutASurveyTheBubbleShowsTheErrorDialog() {
        tapFeedbackBubble()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Something went wrong" in shown)
    }
}
