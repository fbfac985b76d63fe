/*
 * Bindable toggle row: holderVisibility starts false under BR.holderVisibility, and each click is
 * forwarded to the handler's onAction.
 */
package settings.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.observable.bindable
import ui.binding2.BR

class ToggleItemViewModel(
        private val commandHandler: ToggleItemHandler
) : BaseObservable() {

    @get:Bindable
    var holderVisibility by bindable(false, BR.holderVisibility)

    fun onClick() {
        commandHandler.onAction()
    }

    interface ToggleItemHandler {
        fun onAction()
    }
}
