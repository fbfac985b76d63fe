/*
 * A BaseNavigationViewModel subclass adding nothing; the ProfileWeb helpers extend it.
 */
package app.profile2

import app.navigation5.BaseNavigationViewModel

class ProfileWebHost : BaseNavigationViewModel()
