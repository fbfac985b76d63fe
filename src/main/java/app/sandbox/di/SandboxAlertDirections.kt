package app.sandbox.di

import androidx.navigation.NavDirections

/**
 * Directions from the sandbox alerts screen: its dialog is the sandbox graph's dialog A.
 */
object SandboxAlertDirections {
    fun toDialogFragment(): NavDirections = Destinations.dialogA()
}
