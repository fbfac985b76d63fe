/*
 * Sandbox view model that shows an info banner until it is dismissed and answers the banner's link
 * with a message dialog.
 */
package sandbox.banners

import app.dialogs.DialogManager
import app.dialogs.createProgressDialogContentBuilder
import app.observable.BindableProperty
import app.observable.bindable
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource

class SandboxBannersViewModel @javax.inject.Inject constructor(private val dialogManager: DialogManager) : BaseViewModel<Any>() {

    /**
     * Starts as true, so the banner is visible at first, and is tied to a binding id;
     * isInfoBannerShown reads and writes through this property.
     */
    private val infoBannerShownState: BindableProperty<androidx.databinding.BaseObservable, Boolean> = bindable(true, BindingIds.infoBannerShown)

    var isInfoBannerShown: Boolean by infoBannerShownState

    fun dismissInfoBanner() {
        isInfoBannerShown = false
    }

    fun onInfoBannerLinkClick() {
        // Building and showing the dialog happens inside launchOnInactive, not directly in the
        // click handler.
        launchOnInactive {
            val infoContent = createProgressDialogContentBuilder {
                title = TextResource.ofText("Info Banner")
                body = TextResource.ofText("Banner link clicked")
            }
            dialogManager.showMessage(infoContent)
        }
    }
}
