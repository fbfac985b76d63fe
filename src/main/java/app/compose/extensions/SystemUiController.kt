/*
 * Supplies a SystemUiController to a composable. In inspection mode it returns a plain object that
 * only stores the appearance. Otherwise it returns a LifecycleSystemUiController bound to the
 * current activity and lifecycle owner. That controller is remembered per context and owner, and
 * it is added as a lifecycle observer when it is created. It is removed when the effect is
 * disposed.
 */
package app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.binding2.getActivity
import com.ixtafen.core.ui.LifecycleSystemUiController
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.SystemUiController
import com.ixtafen.core.ui.hasStateForSystemUiController

@Composable
fun rememberSystemUiController(appearance: SystemUiAppearance): SystemUiController {
    val inspectionMode = LocalInspectionMode.current
    if (inspectionMode) {
        // A new object is created on each call, and it does nothing beyond holding the appearance.
        return object : SystemUiController {
            private val isPreview = true

            override var appearance = appearance
        }
    } else {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // The providers are lambdas, so the activity and the enabled state are read whenever the
        // controller asks for them, not captured once.
        val controller = remember(context, lifecycleOwner) {
            val controller = LifecycleSystemUiController(
                activityProvider = { context.getActivity() },
                enabledProvider = { lifecycleOwner.hasStateForSystemUiController() }
            )
            lifecycleOwner.lifecycle.addObserver(controller)
            controller
        }

        // This is assigned on every recomposition, so the controller always follows the latest
        // appearance argument.
        controller.appearance = appearance

        // Removes the observer when the composable leaves composition or when the owner or
        // controller changes.
        DisposableEffect(lifecycleOwner, controller) {
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(controller)
            }
        }

        return controller
    }
}
