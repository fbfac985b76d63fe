/*
 * Activity that runs the auth navigation graph and hands its intent extras to the graph as start
 * arguments. createDestination packs the AuthConfig, the keyboard flag and an optional deep link
 * into those extras and launches with the new-task flag. A deep link that arrives later through
 * onNewIntent goes to the active fragment when that fragment can handle deep links.
 */
package com.ixtafen.auth.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.auth.nav.AuthNavHost
import app.screen.DeeplinkHandler
import app.screen.NavHostActivity
import app.ui.support.findActiveFragment
import auth.R
import com.ixtafen.core.arch.mergeBundles
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import com.ixtafen.core.auth.AuthConfig
import com.ixtafen.core.navigation.external.ActivityDestination
import databinding.RequestNewTokenBinding
import dagger.android.AndroidInjection as a_2
import javax.inject.Inject
import logging.Logger

class RequestNewTokenActivity : NavHostActivity<DefaultViewModel, RequestNewTokenBinding>() {
  override val navGraphResId: Int = R.navigation.auth
  override val navHostId: Int = R.id.auth

  @Inject
  override lateinit var navigator: AuthNavHost

  private fun createViewModel(): DefaultViewModel = DefaultViewModel()

  override val startArguments: Bundle?
    get() = intent.extras

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first so that navigator is set before setupViewModel and super.onCreate run.
    a_2.inject(this)
    // 327: data binding variable id of the view model
    setupViewModel(R.layout.request_new_token, 327) {
      createViewModel()
    }
    super.onCreate(savedInstanceState)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    Logger.d("onNewIntent: ${intent.extras}")
    // The intent is ignored when it has no deep link extra or the active fragment is not a
    // DeeplinkHandler, and the handler's Boolean result is not used.
    intent.extras?.getParcelable<Uri>("arg.deep_link")?.toString()?.let { url ->
      (findActiveFragment() as? DeeplinkHandler)?.handleDeeplink(url)
    }
  }

  companion object {
    fun createDestination(
      authConfig: AuthConfig,
      autoShowKeyboard: Boolean,
      deepLink: Uri? = null,
    ) = ActivityDestination(
      RequestNewTokenActivity::class,
      args = AuthFragment.createArguments(authConfig, autoShowKeyboard).mergeBundles(
        bundleOf("arg.deep_link" to deepLink)
      ),
      flags = ActivityDestination.Flags.NEW_TASK,
    )
  }
}
