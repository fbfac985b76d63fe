/*
 * Holds a store's email and phone number, and either of them may be absent.
 */
package app.stores

data class ContactInfo(
    val email: String?,
    val phoneNumber: String?,
)
