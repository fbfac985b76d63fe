/*
 * Configures its view model from navigation arguments and finishes the host activity once
 * authorisation is reported. The callback is cleared again on detach.
 */
package com.pelnoren.store.splash

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.bindings.CardDetailsBinding
import dagger.android.support.AndroidSupportInjection as Injector
import navigation.LayoutIds
import javax.inject.Provider as InstanceProvider
import app.screen.BaseFragment
import splash.SplashArgs
import app.splash.SplashViewModel
import javax.inject.Inject

class SplashFragment : BaseFragment<SplashViewModel, CardDetailsBinding>() {

    @Inject
    lateinit var viewModelProvider: InstanceProvider<SplashViewModel>

    private fun bindViewModel() = viewModelProvider.get().apply {
        // The delegate is lazy, so the fragment's arguments are only read at the first access
        // below.
        val args by navArgs<SplashArgs>()
        setLoginSource(args.loginSource)
        setNotificationData(args.pendingLogin)
        setPendingLogin(args.forceLogin)
        // activity is null once the fragment is detached, in which case the callback does nothing.
        setOnAuthorized { activity?.finish() }
    }

    override fun onAttach(context: Context) {
        Injector.inject(this)

        // 327: data binding variable id of the view model
        initBinding(LayoutIds.fragmentSplash, 327) { bindViewModel() }
        super.onAttach(context)
    }

    override fun onDetach() {
        // Clears the callback on the instance the provider returns, so it no longer points at this
        // fragment after detach.
        viewModelProvider.get().setOnAuthorized(null)
        super.onDetach()
    }
}
