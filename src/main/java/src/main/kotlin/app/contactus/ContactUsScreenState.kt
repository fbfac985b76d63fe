package app.contactus

import app.navigation5.BaseNavigationViewModel

/**
 * Declares no members; all behaviour comes from BaseNavigationViewModel.
 */
class ContactUsScreenState : BaseNavigationViewModel()
