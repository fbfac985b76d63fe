package contact

import com.pelnoren.store.R

/** The contact-us screen's layout. */
object ContactUsLayout {
    @JvmField val contactUs: Int = R.layout.contact_us_screen
}
