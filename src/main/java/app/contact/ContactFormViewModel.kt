/*
 * Holds the text of a contact form's fields and publishes each change and each validation result
 * to the view through the binding ids. The name and custom fields revalidate from their setters.
 * The title and subtitle are checked as phone numbers from onSubmitClick. Each validator returns a
 * TextResource error or null, and the code stores an empty TextResource when there is no error.
 */
package app.contact

import app.dialog.InputValidator
import app.observable.bindable
import app.sandbox.di.BindingIds
import app.sandbox.di.StringResIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource

class ContactFormViewModel @javax.inject.Inject constructor() : BaseViewModel<Any>() {

    var subtitleText: String by bindable("", BindingIds.subtitleText)

    /**
     * The setter does nothing when the value is unchanged, so assigning the same string sends no
     * binding event and does not revalidate.
     */
    var nameText: String = ""
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BindingIds.nameText)
                // Validation runs after the notification, so the view receives the new text before
                // the matching error.
                validateName()
            }
        }
    var thisContactValidation: TextResource by bindable(TextResource.empty(), BindingIds.thisContactValidation)
        private set
    /**
     * Accepts lengths 3 to 6 inclusive: "ab" (2) gives nameTooShort, "abcdefg" (7) gives
     * nameTooLong and "abcd" returns null.
     */
    private val nameValidator = InputValidator { input ->
        if (input.length < 3) {
            TextResource.fromRes(StringResIds.nameTooShort)
        } else if (input.length > 6) {
            TextResource.fromRes(StringResIds.nameTooLong)
        } else {
            null
        }
    }

    var titleText: String by bindable("", BindingIds.titleText)
    var titleValidation: TextResource by bindable(TextResource.empty(), BindingIds.titleValidation)
        private set
    var subtitleValidation: TextResource by bindable(TextResource.empty(), BindingIds.subtitleValidation)
        private set
    // Optional leading '+' followed by 10 to 13 digits
    private val phoneValidator = InputValidator { input ->
        if (!Regex("^[+]?[0-9]{10,13}$").matches(input)) TextResource.fromRes(StringResIds.invalidPhone) else null
    }

    var customText: String = ""
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BindingIds.customText)
                validateCustomWidthName()
            }
        }
    var inputErrorNameCustomWidth: TextResource by bindable(
        TextResource.empty(),
        BindingIds.inputErrorNameCustomWidth
    )
        private set
    /**
     * Uses the same length rules as nameValidator but applies them to customText.
     */
    private val customWidthNameValidator = InputValidator { input ->
        if (input.length < 3) {
            TextResource.fromRes(StringResIds.nameTooShort)
        } else if (input.length > 6) {
            TextResource.fromRes(StringResIds.nameTooLong)
        } else {
            null
        }
    }

    init {
        // Ten digits satisfy the phone pattern, so submitting with this untouched subtitle leaves
        // subtitleValidation empty.
        subtitleText = "0123456789"
    }

    private fun validateCustomWidthName() {
        // A null result becomes an empty resource, which clears any earlier error.
        inputErrorNameCustomWidth = customWidthNameValidator.validate(customText) ?: TextResource.empty()
    }

    private fun validateName() {
        thisContactValidation = nameValidator.validate(nameText) ?: TextResource.empty()
    }

    /**
     * The phones are checked only when this is called, unlike the name fields, which revalidate on every
     * change.
     */
    fun onSubmitClick() {
        // For example, "+1234567890" passes, while "12345" sets invalidPhone.
        titleValidation = phoneValidator.validate(titleText) ?: TextResource.empty()
        subtitleValidation = phoneValidator.validate(subtitleText) ?: TextResource.empty()
    }
}
