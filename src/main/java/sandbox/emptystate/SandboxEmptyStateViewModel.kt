/*
 * Backs a sandbox screen that picks one of three empty-state variants from a spinner. The selected
 * position drives three boolean flags and fixed custom texts, and the button shows a snackbar.
 */
package sandbox.emptystate

import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import app.observable.bindableList
import sandbox.BR
import app.dialogs.overlayStyle

internal class SandboxEmptyStateViewModel @javax.inject.Inject constructor(
    private val snackbarManager: SnackbarManager
) : BaseViewModel<Any>() {

    /**
     * Positions 0, 1 and 2 must stay in this order, because isDefaultState, isErrorState and
     * isCustomState compare against these indexes.
     */
    private val settingItems = listOf(
        TextViewModel("Empty state (default)"),
        TextViewModel("Error"),
        TextViewModel("Custom")
    )

    fun getSettingItems(): List<TextViewModel> = settingItems

    // A change of the position also refreshes the derived state flags
    var selectedSettingPosition: Int by bindableList(
        0,
        intArrayOf(BR.selectedSettingPosition, BR.defaultState, BR.errorState, BR.customState)
    )

    /**
     * For positions 0 to 2 exactly one flag is true. For example, choosing "Error" sets position
     * 1, so only isErrorState is true. Any other position makes all three false.
     */
    fun isDefaultState(): Boolean = selectedSettingPosition == 0
    fun isErrorState(): Boolean = selectedSettingPosition == 1
    fun isCustomState(): Boolean = selectedSettingPosition == 2

    private val customTitle = TextResource.ofText("Custom title")
    private val customBody = TextResource.ofText("Custom body")

    fun getCustomTitle(): TextResource = customTitle
    fun getCustomBody(): TextResource = customBody

    fun onButtonClick() {
        launchOnInactive {
            snackbarManager.showContent(overlayStyle {
                title = TextResource.ofText("Button clicked")
            })
        }
    }
}
