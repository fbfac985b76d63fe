package app.navigation5

import androidx.navigation.NavDirections

/** Makes the directions to one destination each time it is asked. */
fun interface NavDirectionsProvider {
    fun create(): NavDirections
}
