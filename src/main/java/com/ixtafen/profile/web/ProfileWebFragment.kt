package com.ixtafen.profile.web

import androidx.navigation.fragment.navArgs
import app.ui.binding2.WebPageBinding
import javax.inject.Provider
import profile.web.ProfileWebFragmentArgs
import profile.web.ProfileWebViewModel
import profile.web2.BaseProfileWebScreen

/**
 * The member's profile web page (or the personal-offers consent page its deep link names).
 */
class ProfileWebFragment : BaseProfileWebScreen<ProfileWebViewModel>() {

    override lateinit var viewModelProvider: Provider<ProfileWebViewModel>

    override fun onBindViewModel(viewModel: ProfileWebViewModel) {
        val args by navArgs<ProfileWebFragmentArgs>()
        viewModel.setDeepLink(args.deepLink)
    }
}
