package com.ixtafen.profile.web.email

import javax.inject.Provider
import profile.web2.BaseProfileWebScreen
import webemail.ProfileEmailWebViewModel

/**
 * The web page where the member changes the e-mail address.
 */
class ProfileEmailWebFragment : BaseProfileWebScreen<ProfileEmailWebViewModel>() {

    override lateinit var viewModelProvider: Provider<ProfileEmailWebViewModel>
}
