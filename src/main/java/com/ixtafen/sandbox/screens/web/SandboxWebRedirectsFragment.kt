/*
 * Fragment that gets its SandboxWebRedirectsViewModel from an injected provider and hands it to
 * the shared web base class, which uses WebPageBinding.
 */
package com.ixtafen.sandbox.screens.web

import javax.inject.Provider
import app.sandbox.web.SandboxWebRedirectsViewModel
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment

internal class SandboxWebRedirectsFragment() : BaseWebFragment<SandboxWebRedirectsViewModel, WebPageBinding>() {

    @javax.inject.Inject
    override lateinit var viewModelProvider: Provider<SandboxWebRedirectsViewModel>
}
