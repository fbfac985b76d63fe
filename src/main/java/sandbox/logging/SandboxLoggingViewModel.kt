/*
 * Backs a sandbox screen that fires test analytics events, page views, log entries and crashes.
 * Switches, message text and three editable parameter lists are bindable properties, and each list
 * row removes itself through a callback to the matching remove function. The send functions read
 * the current state, call Tracker or Logger, then show a "Sent" snackbar. Crash triggering chains
 * confirmation dialogs, with an extra info dialog first in debug builds.
 */
package sandbox.logging

import app.config.AppConfig
import app.dialogs.DialogManager
import app.dialogs.createFormDialogContentBuilder
import app.dialogs.overlayStyle
import app.ext.capitalize
import app.model.color.DrawableResource
import app.observable.bindable
import app.observable.bindableList
import app.sandbox.di.BindingIds
import app.sandbox.di.StringResIds
import app.tracking.AnalyticsEvent
import app.tracking.Tracker
import app.tracking.TrackingPage
import app.ui.HalvedBlob
import app.ui.ThemeResources
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class SandboxLoggingViewModel @javax.inject.Inject constructor(
    private val dialogManager: DialogManager,
    private val snackbarManager: SnackbarManager,
    private val tracker: Tracker
) : BaseViewModel<Any>() {

    /**
     * When false, sendEvent ignores eventParameterItems and tracks the bare event.
     */
    var eventWithParameters: Boolean by bindable(false, BindingIds.N)
    /**
     * Each parameter list starts with one default entry, which is included once its switch is on.
     */
    var eventParameterItems: List<DiffItem> by bindable(listOf(createEventParam()), BindingIds.M)
    var pageViewEventWithParameters: Boolean by bindable(false, BindingIds.w0)
    var pageViewEventParameterItems: List<DiffItem> by bindable(listOf(createPageViewEventParam()), BindingIds.v0)
    /**
     * Starts at IGNORE's ordinal, which works as a position because logLevels follows
     * Log.Level.values() order, so position and ordinal match.
     */
    var selectedLogLevelPosition: Int by bindable(Log.Level.IGNORE.ordinal, BindingIds.F0)
    /**
     * Changing the message notifies both listed binding ids.
     */
    var loggerMessage: String by bindableList("", intArrayOf(BindingIds.l0, BindingIds.I0))
    var logWithExtraProperties: Boolean by bindable(false, BindingIds.k0)
    var logExtraPropertyItems: List<DiffItem> by bindable(listOf(createLogExtraProperty()), BindingIds.i0)
    var logWithException: Boolean by bindable(false, BindingIds.j0)
    /**
     * Each title is the enum name lowercased and then passed through capitalize, kept in
     * declaration order.
     */
    val logLevels = Log.Level.values().map { SandboxLogLevel(it.name.lowercase().capitalize(), it) }

    /**
     * Crashes only after the user confirms: the throw inside the launched block is the test crash
     * itself, and any result other than true does nothing.
     */
    private fun showCrashConfirmationDialog() {
        launchOnInactive {
            @Suppress("LocalVariableName") val _CONFIRMED = dialogManager.showConfirmation(createFormDialogContentBuilder {
                this.title = TextResource.fromRes(StringResIds.f)
                this.body = TextResource.fromRes(StringResIds.e)
                this.confirmButton = TextResource.fromRes(HalvedBlob.g)
                this.cancelButton = TextResource.fromRes(HalvedBlob.e)
            })
            if (_CONFIRMED == true) {
                throw IllegalStateException("Test crash from Sandbox")
            }
        }
    }

    /**
     * First step of the debug-build path: confirming only opens the crash confirmation and does
     * not crash.
     */
    private fun showCrashReportingInfoDialog() {
        launchOnInactive {
            val _CONFIRMED = dialogManager.showConfirmation(createFormDialogContentBuilder {
                this.title = TextResource.fromRes(StringResIds.l)
                this.body = TextResource.fromRes(StringResIds.k)
                this.confirmButton = TextResource.fromRes(HalvedBlob.g)
                this.cancelButton = TextResource.fromRes(HalvedBlob.e)
            })
            if (_CONFIRMED == true) {
                showCrashConfirmationDialog()
            }
        }
    }

    private fun showSuccessSnackbar() {
        launchOnInactive {
            snackbarManager.showContent(overlayStyle {
                this.loader = DrawableResource.fromRes(ThemeResources.c)
                this.title = TextResource.fromText("Sent")
            })
        }
    }

    fun hasLoggerMessage(): Boolean {
        return loggerMessage.isNotEmpty()
    }

    /**
     * `+=` builds a new list and reassigns the property, so the bindable delegate gets a fresh
     * value instead of an in-place edit.
     */
    fun addNewEventParam() {
        eventParameterItems += createEventParam()
    }

    fun addNewLogExtraProperty() {
        logExtraPropertyItems += createLogExtraProperty()
    }

    fun addNewPageViewEventParam() {
        pageViewEventParameterItems += createPageViewEventParam()
    }

    /**
     * Each factory ties the row's remove callback to its own list, so rows made here remove
     * themselves from the list they were made for.
     */
    private fun createEventParam(): SandboxLoggingParameter {
        return SandboxLoggingParameter(
            paramName = "param",
            paramValue = "value",
            onRemoveParamClick = ::removeEventParam
        )
    }

    private fun createLogExtraProperty(): SandboxLoggingParameter {
        return SandboxLoggingParameter(
            paramName = "property",
            paramValue = "value",
            onRemoveParamClick = ::removeLogExtraProperty
        )
    }

    private fun createPageViewEventParam(): SandboxLoggingParameter {
        return SandboxLoggingParameter(
            paramName = "param",
            paramValue = "value",
            onRemoveParamClick = ::removePageViewEventParam
        )
    }

    /**
     * In non-debug builds the info dialog is skipped and the crash confirmation opens directly.
     */
    fun triggerCrash() {
        if (AppConfig.isNotDebug()) {
            showCrashConfirmationDialog()
        } else {
            showCrashReportingInfoDialog()
        }
    }

    /**
     * Rows become a map by name, and a repeated name keeps the last value: rows param=a and
     * param=b send {param: b}. If the switch is off or every row was removed, trackEvent runs
     * without params. The snackbar shows either way.
     */
    fun sendEvent() {
        AnalyticsEvent(name = "sandbox_test").let { event ->
            eventParameterItems.map { it as SandboxLoggingParameter }.associate { it.paramName to it.paramValue }.also { params ->
                if (!eventWithParameters || params.isEmpty()) {
                    tracker.trackEvent(event)
                } else {
                    tracker.trackEventWithParams(event, params)
                }
            }
        }
        showSuccessSnackbar()
    }

    /**
     * Logger.log hands a Log receiver to applyLog to fill in.
     */
    fun sendLogTest() {
        Logger.log { applyLog(this@SandboxLoggingViewModel, this) }
        showSuccessSnackbar()
    }

    /**
     * Follows the same rules as sendEvent, keyed on the page-view switch and list.
     */
    fun sendPageViewEvent() {
        TrackingPage(id = "sandbox_test", title = "Sandbox test").let { page ->
            pageViewEventParameterItems.map { it as SandboxLoggingParameter }.associate { it.paramName to it.paramValue }.also { params ->
                if (!pageViewEventWithParameters || params.isEmpty()) {
                    tracker.trackPage(page)
                } else {
                    tracker.trackPageWithParams(page, params)
                }
            }
        }
        showSuccessSnackbar()
    }

    /**
     * The selected position must be a valid index into logLevels. The message is set only when it
     * is non-empty, and properties and the exception are added only when their switches are on.
     */
    private fun applyLog(viewModel: SandboxLoggingViewModel, log: Log): Log {
        log.setEvent("sandbox", "invokeLog", "test")
        log.setLevel(viewModel.logLevels[viewModel.selectedLogLevelPosition].level)
        if (viewModel.loggerMessage.isNotEmpty()) {
            log.setMessage(viewModel.loggerMessage)
        }
        if (viewModel.logWithExtraProperties) {
            viewModel.logExtraPropertyItems.map { it as SandboxLoggingParameter }.forEach {
                log.putProperty(it.paramName, it.paramValue)
            }
        }
        if (viewModel.logWithException) {
            log.setThrowable(Throwable("Sandbox test exception"))
        }
        return log
    }

    /**
     * Removes the first element equal to param; because equality includes the uuid, only that row
     * goes.
     */
    private fun removeEventParam(param: SandboxLoggingParameter) {
        eventParameterItems -= param
    }

    private fun removeLogExtraProperty(param: SandboxLoggingParameter) {
        logExtraPropertyItems -= param
    }

    private fun removePageViewEventParam(param: SandboxLoggingParameter) {
        pageViewEventParameterItems -= param
    }

}
