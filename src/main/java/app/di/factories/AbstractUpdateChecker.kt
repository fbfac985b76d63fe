/*
 * Gives update checkers a shared way to report update status, read entirely from
 * UpdatePreferences; subclasses still supply checkForUpdate.
 */
package app.di.factories

abstract class AbstractUpdateChecker(
    private val preferences: UpdatePreferences,
) : UpdateChecker {
    override suspend fun getUpdateStatus(): UpdateChecker.UpdateStatus {
        // Reading updateAvailableSince here stores the current time if no time has been saved yet.
        return if (preferences.isUpdateAvailable) {
            UpdateChecker.UpdateStatus.UpdateAvailable(
                availableSince = preferences.updateAvailableSince,
            )
        } else {
            UpdateChecker.UpdateStatus.NoUpdate
        }
    }
}
