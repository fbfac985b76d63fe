package contactus

import com.pelnoren.store.R

/** The contact-us screen's binding: its layout and the view model's variable. */
object ContactUsBindingIds {
    @JvmField val contactUsScreen: Int = R.layout.contact_us_screen
    @JvmField val viewModel: Int = BR.viewModel
}
