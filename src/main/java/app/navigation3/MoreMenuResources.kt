/*
 * String and drawable resource ids for the More menu. MoreMenuStrings holds the section headers
 * and the entry titles, and MoreMenuIcons holds the icons of the nine entries.
 */
package app.navigation3

import com.pelnoren.store.R

/** The More menu's section and entry titles (string resources). */
object MoreMenuStrings {
    /**
     * The four names ending in Header title sections; the other names title entries.
     */
    val accountHeader = R.string.moremenu_account_header
    val profile = R.string.moremenu_profile
    val documents = R.string.moremenu_documents
    val documentsEntry = R.string.moremenu_documents_entry
    val telleNia = R.string.moremenu_stamp_cards
    val telleNiaHeader = R.string.moremenu_stamp_cards_header
    val paymentSettings = R.string.moremenu_payment_settings
    val supportHeader = R.string.moremenu_support_header
    val storeFinder = R.string.moremenu_store_finder
    val help = R.string.moremenu_help
    val settingsHeader = R.string.moremenu_settings_header
    val accountSettings = R.string.moremenu_account_settings
    val preferences = R.string.moremenu_preferences
}

/** The More menu's entry icons (drawable resources; one placeholder shape for all). */
object MoreMenuIcons {
    /**
     * All nine icons point at the same drawable, so editing receipts_moremenu_icon changes every
     * entry. Giving one entry its own icon needs a different resource here.
     */
    val profile = R.drawable.receipts_moremenu_icon
    val documents = R.drawable.receipts_moremenu_icon
    val documentsEntry = R.drawable.receipts_moremenu_icon
    val telleNia = R.drawable.receipts_moremenu_icon
    val payment = R.drawable.receipts_moremenu_icon
    val storeFinder = R.drawable.receipts_moremenu_icon
    val help = R.drawable.receipts_moremenu_icon
    val accountSettings = R.drawable.receipts_moremenu_icon
    val preferences = R.drawable.receipts_moremenu_icon
}
