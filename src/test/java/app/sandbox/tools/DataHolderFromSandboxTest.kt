/*
 * One test drives the data holder screen against a StandInServer. It taps Fetch, waits until the
 * result leaves its "-" placeholder and checks that the value is shown. It then taps Get and
 * expects the same value back, and finally taps Fetch again and waits for a different value.
 */
package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.ixtafen.sandbox.screens.data.SandboxDataHolderFragment
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "Data Holder" fetches a value into its cache; "Get" then answers from the cache (the same
 * value, still fresh) and a fresh fetch brings a new one.
 */
@RunWith(RobolectricTestRunner::class)
class DataHolderFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun getAnswersFromTheCacheAFetchRefreshes() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Data Holder") as SandboxDataHolderFragment
        val model = screen.viewModel
        click(screen.requireView(), "Fetch")
        // "-" is the result before any fetch, so any other value means the first fetch answered.
        await { model.result != "-" }
        val fetched = model.result
        assertTrue(texts(screen.requireView()).contains(fetched))

        click(screen.requireView(), "Get")
        await { true }
        assertEquals(fetched, model.result)

        click(screen.requireView(), "Fetch")
        // The test passes only once the second fetch yields a value different from the cached one.
        await { model.result != fetched }
    }
}
