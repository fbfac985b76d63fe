/*
 * Decides whether an update is needed by comparing the server's minimum version with the running
 * app's version.
 */
package app.updater

import javax.inject.Inject
import app.config.AppConfig
import app.ext.versionToInt

class AppUpdateChecker @Inject constructor() {
    fun compareVersions(minimimVersion: String, currentVersion: String): Int =
        minimimVersion.versionToInt().compareTo(currentVersion.versionToInt())

    /**
     * This is true only when the minimum converts to a larger number than the current version. For
     * example, converted values 5 and 4 give true, and equal values give false.
     */
    fun isUpdateAvailable(model: AppUpdaterModel): Boolean =
        compareVersions(model.versions.minimumAppVersion, AppConfig.appVersion) > 0
}
