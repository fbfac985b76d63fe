package sandbox.data

import app.di4.SandboxModule
import coroutines.DefaultDispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The base URL rule: outside production the API base URL is the option the developer configuration
 * stored, the production URL while none is stored; the stored option stays among the options offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiBaseUrlTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun preferences() = SandboxPreferences(app, DefaultDispatcherProvider())

    @Test
    fun baseUrlIsTheStoredOptionElseProduction() {
        val module = SandboxModule(app)
        assertEquals("https://api.shop.example/", module.provideApiClient(preferences()).baseUrl)

        preferences().setSelectedOption("http://127.0.0.1:4711/")
        val preferences = preferences()
        assertEquals("http://127.0.0.1:4711/", module.provideApiClient(preferences).baseUrl)
        assertEquals(listOf("https://api.shop.example/", "http://127.0.0.1:4711/"), preferences.options)
    }
}
