package app.binding3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.NewsFeedHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 2.3: the home screen's news feed lists the cards the feed service answers with, each inflated and bound
 * through the news feed's binder mapper (a text card and a video card).
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "bubble", "feed")
        NewsFeedHandler.of(server).run {
            addItem("t1", "Text", "2026-12-01T10:00:00Z", "Tip", 1,
                """{"topMessage":"Fresh bread daily","buttonText":"Read more","externalUrl":"https://example.test/t"}""")
            addItem("v1", "Video", "2026-12-02T10:00:00Z", "Film", 2,
                """{"topMessage":"Watch the baker","bottomMessage":"Two minutes","buttonText":"Play","imageUrl":"https://example.test/i.png","videoUrl":"https://example.test/v.mp4"}""")
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun homeNewsFeedShowsTheServedCards() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        val navHost = dashboard.supportFragmentManager.fragments.single() as NavHostFragment
        val feed = { (navHost.childFragmentManager.fragments.firstOrNull() as? HomeFragment)?.view?.findViewById<RecyclerView>(com.pelnoren.store.R.id.news_feed) }
        await { (feed()?.adapter?.itemCount ?: 0) == 2 }

        val recycler = feed()!!
        val adapter = recycler.adapter!!
        val cards = (0 until 2).map { position ->
            val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(texts(cards[0]).toString(), true, "Fresh bread daily" in texts(cards[0]))
        assertEquals(texts(cards[1]).toString(), true, texts(cards[1]).containsAll(listOf("Watch the baker", "Two minutes", "Play")))
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
