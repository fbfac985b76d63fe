/*
 * One test reads the three permissions the view model lists, asks for the camera permission and
 * checks that the label reports it not granted. It then grants the permission through the shadowed
 * application and checks that Check all reports the camera granted and location still not granted.
 */
package app.sandbox.tools

import android.Manifest
import backend.StandInServer
import com.ixtafen.sandbox.screens.permissions.SandboxPermissionsFragment
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Permissions" asks for the chosen permission through the app's permission request and tells
 * whether it is granted; "check all" lists each permission's state.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theChosenPermissionIsAskedForAndItsStateShown() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Permissions") as SandboxPermissionsFragment
        val model = screen.viewModel
        assertEquals(listOf("Camera", "Location", "Notifications"), model.permissions.map { it.title })

        clickButton(screen, "Silent check")
        // The status text carries "Camera", so the camera permission is the one this request asks
        // for. The shadowed application grants nothing until grantPermissions is called below.
        clickButton(screen, "Request")
        await { model.statusText.isNotEmpty() }
        assertEquals("Camera: not granted", screen.binding.label.text.toString())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        clickButton(screen, "Check all")
        // Only the first two lines are compared, camera then location, in list order.
        assertEquals("Camera: granted\nLocation: not granted", screen.binding.label.text.lines().take(2).joinToString("\n"))
    }

    /**
     * A short form of SandboxTools.click, which idles the main looper after the click.
     */
    private fun clickButton(screen: SandboxPermissionsFragment, text: String) = SandboxTools.click(screen.requireView(), text)
}
