package app.contactus

import app.navigation5.BaseNavigationViewModel

/**
 * The contact-us graph's navigator; besides BaseNavigationViewModel's behaviour it only goes back.
 */
class ContactUsScreenState : BaseNavigationViewModel() {

    fun navigateBack() {
        shouldPopBackStack()
    }
}
