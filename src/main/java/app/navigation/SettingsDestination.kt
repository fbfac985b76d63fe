/*
 * Settings destinations, each binding a fixed android.provider.Settings action; the app-info
 * destination can also carry a package name.
 */
package app.navigation

import android.provider.Settings

sealed class SettingsDestination(val action: String) : Destination {
    data class AppInfoDestination(val packageName: String? = null) : SettingsDestination(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    data object WifiSettingsDestination : SettingsDestination(Settings.ACTION_WIFI_SETTINGS)
}
