package contactus

import com.pelnoren.store.R

/** The contact-us navigation graph (shown within the More tab). */
object ContactUsIds {
    val contactUsNavGraph: Int = R.id.contact_us_nav_graph
}
