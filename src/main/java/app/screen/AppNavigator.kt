/*
 * Concrete navigation view model that adds nothing to BaseNavigationViewModel.
 */
package app.screen

import app.navigation5.BaseNavigationViewModel

class AppNavigator : BaseNavigationViewModel()
