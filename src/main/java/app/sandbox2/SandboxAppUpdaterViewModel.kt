package app.sandbox2

import app.di.factories.UpdatePreferences
import app.dialogs.DialogManager
import app.ext.toLocalDateTime
import app.sandbox.BR
import app.updater.UpdaterPreferences
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource.Companion.text
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import time.TimeZoneProvider
import time.toInstant

/**
 * Screen model for the sandbox updater settings; every setter re-emits its binding so the bound
 * view reads the new value.
 */
class SandboxAppUpdaterViewModel(
    private val demoPreferences: UpdatePreferences,
    private val dialogManager: DialogManager,
    private val preferences: UpdaterPreferences,
) : BaseViewModel<Any>() {

    /**
     * Reads isUpdateAvailable2, while the setter writes setUpdateAvailable.
     */
    fun isAutoUpdateEnabled(): Boolean =
        demoPreferences.isUpdateAvailable2()

    fun setAutoUpdateEnabled(value: Boolean) {
        demoPreferences.setUpdateAvailable(value)
        emitBinding(BR.autoUpdateEnabled)
    }

    fun getAvailableSinceText() = "Available since ".text + DateTimeTextResource(
        DateTimeAttribute.DAY_MONTH_YEAR,
        demoPreferences.getUpdateAvailableSince().toLocalDateTime()
    )


    /**
     * Closing the picker without a date returns early, so nothing is stored or re-emitted.
     */
    fun changeAvailableSince() {
        launchOnDestroy {
            val date = dialogManager.showDatePickerDialog().getOrNull() ?: return@launchOnDestroy
            // The picked date becomes an instant in the device's default time zone.
            demoPreferences.setUpdateAvailableSince(date.toInstant(TimeZoneProvider.getDefault()))
            emitBinding(BR.availableSinceText)
        }
    }

    /**
     * A null instant means the prompt has never been shown.
     */
    fun getRecommendedUpdateText() = preferences.getRecommendedPromptShownInstant()
        ?.let { "Recommended update was shown ".text + DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it.toLocalDateTime()) }
        ?: "Recommended update was NOT shown yet".text


}
