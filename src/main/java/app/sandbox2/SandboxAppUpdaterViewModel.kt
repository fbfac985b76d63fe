/*
 * Backs a sandbox settings screen that shows and edits update-related preference values through
 * data binding. The auto-update flag and the availability date are read from and written to
 * UpdatePreferences. Each setter raises a property change so bound views re-read the matching
 * getter. The recommended-prompt text is only read, from UpdaterPreferences.
 */
package app.sandbox2

import app.di.factories.UpdatePreferences
import app.dialogs.DialogManager
import app.ext.toLocalDateTime
import app.sandbox.BR
import app.updater.UpdaterPreferences
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.TimeZone as TimeZoneProvider
import kotlinx.datetime.atStartOfDayIn as toInstant

class SandboxAppUpdaterViewModel @javax.inject.Inject constructor(
    private val demoPreferences: UpdatePreferences,
    private val dialogManager: DialogManager,
    private val preferences: UpdaterPreferences,
) : BaseViewModel<Any>() {

    /**
     * Reads isUpdateAvailable, while the setter writes setUpdateAvailable.
     */
    fun isAutoUpdateEnabled(): Boolean =
        demoPreferences.isUpdateAvailable

    fun setAutoUpdateEnabled(value: Boolean) {
        demoPreferences.setUpdateAvailable(value)
        notifyPropertyChanged(BR.autoUpdateEnabled)
    }

    fun getAvailableSinceText() = "Available since ".toTextResource() + DateTimeTextResource(
        DateTimeAttribute.DAY_MONTH_YEAR,
        demoPreferences.updateAvailableSince.toLocalDateTime()
    )


    fun changeAvailableSince() {
        launchOnDestroy {
            // A failed or dismissed picker gives null from getOrNull, so the coroutine returns
            // early and the stored date stays as it was.
            val date = dialogManager.showDatePickerDialog().getOrNull() ?: return@launchOnDestroy
            // The picked calendar date is stored as the instant of its midnight in the device's
            // current default time zone.
            demoPreferences.setUpdateAvailableSince(date.toInstant(TimeZoneProvider.currentSystemDefault()))
            notifyPropertyChanged(BR.availableSinceText)
        }
    }

    fun getRecommendedUpdateText() = preferences.recommendedPromptShownInstant
        ?.let { "Recommended update was shown ".toTextResource() + DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it.toLocalDateTime()) }
        ?: "Recommended update was NOT shown yet".toTextResource()


}
