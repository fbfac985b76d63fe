/*
 * Hosts the auth web page in a fragment, gives AuthViewModel the AuthConfig from the fragment
 * arguments, and sends deep links on to that view model. The bundle built by createArguments is
 * read twice: onCreate reads the keyboard flag and onBindViewModel reads the config. The view
 * model drives showLoading and hideLoading. The keyboard is hidden while a page loads and, if the
 * flag was set, shown once after loading ends.
 */
package com.ixtafen.auth.presentation

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.core.os.bundleOf
import app.binding2.hideKeyboard
import app.binding2.requestFocusAndShowKeyboard
import app.insets.applyInsets
import app.screen.DeeplinkHandler
import app.tracking.TrackingPage
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment
import com.ixtafen.core.auth.AuthConfig
import javax.inject.Inject
import javax.inject.Provider as a_2

class AuthFragment : BaseWebFragment<AuthViewModel, WebPageBinding>(),
                     AuthViewModel.AuthScreen,
                     DeeplinkHandler {

  @Inject
  override lateinit var viewModelProvider: a_2<AuthViewModel>
  /**
   * Set from the arguments in onCreate and cleared by the first hideLoading, so the keyboard opens
   * at most once.
   */
  private var autoShowKeyboard = false

  private fun readAuthConfig(bundle: Bundle): AuthConfig {
    // Throws if the bundle has no config, so the arguments must come from createArguments.
    return bundle.getParcelable(KEY_CONFIG)!!
  }

  private fun readAutoShowKeyboard(bundle: Bundle): Boolean {
    return bundle.getBoolean(KEY_AUTO_SHOW_KEYBOARD, false)
  }

  override fun getAnalyticsScreen(): TrackingPage {
    return viewModel.environment
  }

  override fun onBindViewModel(viewModel: AuthViewModel) {
    viewModel.authConfig = arguments?.let { readAuthConfig(it) }!!
  }

  override fun showLoading() {
    binding.webView.hideKeyboard()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    autoShowKeyboard =
      arguments?.let { readAutoShowKeyboard(it) } ?: autoShowKeyboard
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Writes pending WebView cookies to persistent storage when the view is destroyed.
    CookieManager.getInstance().flush()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.applyInsets(bottom = true)
  }

  override fun handleDeeplink(deeplinkUrl: String): Boolean {
    return viewModel.handleDeepLink(deeplinkUrl)
  }

  override fun hideLoading() {
    if (autoShowKeyboard) {
      binding.webView.requestFocusAndShowKeyboard()
      autoShowKeyboard = false
    }
  }

  companion object {
    private const val KEY_CONFIG = "arg.config"
    private const val KEY_AUTO_SHOW_KEYBOARD = "arg.auto_show_keyboard"

    fun createArguments(authConfig: AuthConfig, autoShowKeyboard: Boolean): Bundle =
      bundleOf(
        KEY_CONFIG to authConfig,
        KEY_AUTO_SHOW_KEYBOARD to autoShowKeyboard,
      )
  }
}
