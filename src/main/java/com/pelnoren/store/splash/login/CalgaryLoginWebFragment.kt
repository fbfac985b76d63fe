/*
 * Login web fragment: it reads login settings from navigation arguments, gives the view model the
 * callback URL, loads the base URL, and pads the view's bottom by the window insets.
 */
package com.pelnoren.store.splash.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.ixtafen.core.arch.web.BaseWebFragment
import insets.applyWindowInsetsPadding
import login.LoginWebArgs
import login.LoginWebViewModel
import javax.inject.Provider as InstanceProvider
import app.ui.binding2.WebPageBinding
import javax.inject.Inject

class CalgaryLoginWebFragment : BaseWebFragment<LoginWebViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: InstanceProvider<LoginWebViewModel>

    override fun onBindViewModel(viewModel: LoginWebViewModel) {
        val args by navArgs<LoginWebArgs>()
        // Set before loadUrl so the callback URL is in place before the page starts loading.
        viewModel.callbackUrl = args.loginSettings.callbackUrl
        viewModel.loadUrl(args.loginSettings.baseUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsetsPadding(bottom = true)
    }
}
