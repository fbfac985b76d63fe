package app.navigation

/**
 * Open an email app to handle sending an email send request to an email address.
 *
 * @property email An email address to send an email to.
 */
class EmailDestination(
    val email: String
) : Destination
