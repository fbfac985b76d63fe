/*
 * Shows the contact-us screen. On attach it injects dependencies and hands BaseFragment the
 * layout, the binding variable and a view model factory; that factory fills the view model from
 * navigation arguments.
 */
package com.ixtafen.contactus

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.ui2.ScreenBinding
import contactus.ContactUsBindingIds
import contactus.ContactUsFragmentArgs
import contact.ContactUsLayout
import contactus.ContactUsViewModel
import dagger.android.support.AndroidSupportInjection as Injection
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import app.tracking.TrackingPage

class ContactUsFragment : BaseFragment<ContactUsViewModel, ScreenBinding>() {

  override fun getAnalyticsScreen(): TrackingPage = TrackingPage("contact_us", "contact_us")

  @Inject
  lateinit var viewModelProvider: Provider<ContactUsViewModel>

  override fun onAttach(context: Context) {
    // Injection comes first because the creator lambda reads viewModelProvider whenever
    // BaseFragment calls it.
    Injection.inject(this)
    initBinding(
      bindingLayoutId = ContactUsLayout.contactUs,
      viewModelBindingVariableId = ContactUsBindingIds.viewModel,
      viewModelCreator = { bindViewModel() }
    )
    super.onAttach(context)
  }

  private fun bindViewModel(): ContactUsViewModel =
    viewModelProvider.get().apply {
      // navArgs reads the fragment's argument bundle when args is first accessed.
      val args: ContactUsFragmentArgs by navArgs()
      appearance = args.appearance
      setContactUsConfig(args.contactUsConfig)
      withBackgroundImage = args.withBackgroundImage
    }
}
