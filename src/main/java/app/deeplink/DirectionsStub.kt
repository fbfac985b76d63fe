/*
 * An empty view model subclass that adds nothing to BaseNavigationViewModel.
 */
package app.deeplink

import app.navigation5.BaseNavigationViewModel

class DirectionsStub : BaseNavigationViewModel()
