/*
 * Declares the home screen route as a navigation view model with no members of its own.
 */
package store.home

import app.navigation5.BaseNavigationViewModel

class HomeRoute : BaseNavigationViewModel()
