package com.pelnoren.store

import androidx.work.WorkManager
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The process starts with the manifest's Application, CalgaryApp, and its onCreate sets the app up. */
@RunWith(RobolectricTestRunner::class)
class CalgaryAppTest {

    @Test
    fun manifestApplicationIsConfiguredInjectedAndOwnsWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CalgaryApp)
        app as CalgaryApp
        assertEquals("com.pelnoren.store", AppConfig.appId)
        assertEquals(360767, AppConfig.appVersionCode)
        assertEquals("calgary.shop.example", AppConfig.appLinkHost)
        assertFalse(AppConfig.isProductionRelease)
        // The graph injected the application: its dispatching injector and the worker factory are set.
        assertSame(app.dispatchingAndroidInjector, app.androidInjector())
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        // onCreate handed WorkManager the app's configuration.
        WorkManager.getInstance(app)
    }
}
