package app.navigation

import com.ixtafen.core.resources.TextResource

/**
 * Open a phone app to handle dialing a phone number.
 *
 * @property phoneNumber A phone number to dial.
 */
class PhoneNumberDestination(
    val phoneNumber: TextResource
) : Destination
