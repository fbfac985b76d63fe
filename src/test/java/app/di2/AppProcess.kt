package app.di2

import androidx.work.impl.WorkManagerImpl
import app.di4.ComponentsManagerImpl

/**
 * Robolectric runs all tests in one JVM, while the app expects one start a process: its component
 * manager and WorkManager take one initialisation each. Resetting them lets each test start the app
 * (CalgaryApp from the manifest) as a new process would.
 */
object AppProcess {
    fun reset() {
        for (field in listOf("app", "appComponent")) {
            ComponentsManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
