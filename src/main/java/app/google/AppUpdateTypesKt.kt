/*
 * Maps Play Core update type codes to names and decides whether an AppUpdateInfo, aliased here as
 * a_2, reports an update that can be started. Each public function only delegates to a private
 * helper.
 */
@file:SuppressLint("SwitchIntDef")

package app.google

import com.google.android.play.core.appupdate.AppUpdateInfo as a_2
import android.annotation.SuppressLint
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

fun appUpdateTypeName(value: Int): String {
    return appUpdateTypeAsString(value)
}

private fun appUpdateTypeAsString(appUpdateType: Int): String {
    // Only FLEXIBLE gets its own name; every other int, even one outside AppUpdateType, yields
    // "IMMEDIATE".
    return when (appUpdateType) {
        AppUpdateType.FLEXIBLE -> "FLEXIBLE"
        else                   -> "IMMEDIATE"
    }
}

fun a_2.isUpdateAvailable(): Boolean {
    return isUpdateAvailableInfo(this)
}

private fun isUpdateAvailableInfo(info: a_2): Boolean {
    // True only when an update is available or a developer-triggered one is in progress, and
    // FLEXIBLE or IMMEDIATE is allowed.
    return (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            && (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            || info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
}
