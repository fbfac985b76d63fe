/*
 * Backs the contact-us screen. Bindable properties and getters expose the title, the phone text
 * and which contact rows to show. Click handlers pass the current config's URL, phone number or
 * email to a link opener. Until setContactUsConfig supplies a config, the config-based getters
 * return empty or false and those handlers do nothing.
 */
package contactus

import app.observable.bindable
import app.config.AppConfig
import app.contactus.ContactUsScreenState
import app.navigation5.LinkOpener
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance

class ContactUsViewModel(
    private val navigator: ContactUsScreenState,
    private val externalNavigator: LinkOpener,
    private val featureCallbacks: ContactUsStartup
) : BaseViewModel<Any>() {

    var appearance: SystemUiAppearance by bindable(
        SystemUiAppearance.Inverted,
        BR.appearance
    )

    fun getTitle(): TextResource = TextResource.factory.ofString(
        R.string.contact_us_version,
        *arrayOf(AppConfig.appVersion, AppConfig.appVersionCode)
    )

    private var contactUsConfig: ContactUsConfig? = null

    fun getPhoneNumberText() = contactUsConfig?.phoneNumberOnUi
            ?: TextResource.factory.getEmpty()

    /**
     * notifyChange refreshes all bindings, because the getters read the config directly instead of
     * separate bindable fields.
     */
    fun setContactUsConfig(value: ContactUsConfig?) {
        contactUsConfig = value
        notifyChange()
    }

    var withBackgroundImage: Boolean by bindable(
        true,
        BR.withBackgroundImage
    )

    /**
     * Both the dialled number and the displayed text must be non-empty.
     */
    fun hasPhoneNumber() = contactUsConfig?.let {
        it.phoneNumber.isNotEmpty() && it.phoneNumberOnUi.isNotEmpty()
    } ?: false

    fun hasFaqUrl() = !contactUsConfig?.faqUrl.isNullOrEmpty()

    fun hasWebOrEmail() = !contactUsConfig?.url.isNullOrEmpty()
            || !contactUsConfig?.email.isNullOrEmpty()

    fun onBack() {
        navigator.navigateBack()
    }

    fun onFaqClicked() {
        val faqUrl = contactUsConfig?.faqUrl ?: return
        externalNavigator.openUrl(faqUrl)
    }

    fun onPhoneClicked() {
        val phoneNumber = contactUsConfig?.phoneNumber ?: return
        externalNavigator.dialPhone(phoneNumber)
    }

    /**
     * When the config has both a URL and an email, both actions run, URL first.
     */
    fun onWebOrEmailClicked() {
        val config = contactUsConfig ?: return
        config.url?.let { url ->
            externalNavigator.openUrl(url)
        }
        config.email?.let { email ->
            externalNavigator.sendEmail(email)
        }
    }

    fun onDismiss() {
        featureCallbacks.onStart()
    }
}
