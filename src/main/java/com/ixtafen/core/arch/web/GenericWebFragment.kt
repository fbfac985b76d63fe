/*
 * Shows the URL passed in the fragment arguments, with optional WebSettings for the callback URL,
 * toolbar and system bars. A back callback tied to this fragment's lifecycle sends back presses to
 * the view model, which decides whether to step back in the page or close the screen.
 */
package com.ixtafen.core.arch.web

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.navigation.external.WebSettings
import com.ixtafen.core.resources.orEmpty
import javax.inject.Inject

class GenericWebFragment : BaseWebFragment<GenericWebViewModel, WebPageBinding>(),
  GenericWebViewModel.CloseListener {

  @Inject
  override lateinit var viewModelProvider: javax.inject.Provider<GenericWebViewModel>

  override fun onBindViewModel(viewModel: GenericWebViewModel) {
    // A missing URL argument throws; missing settings leave the view model's defaults in place.
    val url = requireArguments().getString("navigation.ARGS_WEB_URL") ?:
      throw IllegalStateException("url is required")
    val settings = requireArguments().getSerializable("navigation.ARGS_WEB_SETTINGS") as? WebSettings

    viewModel.loadUrl(url)
    settings?.let {
      viewModel.callbackUrl = it.callback
      viewModel.toolbarTitle = it.toolbarTitle.orEmpty()
      viewModel.toolbarBackgroundColor = it.toolbarBackground
      viewModel.systemUiAppearance = it.appearance
    }
  }

  override fun onClose() {
    // Disabled first, so the re-dispatched back press skips this callback and reaches the next
    // handler instead of looping back into onCloseRequested.
    backCallback.isEnabled = false
    requireActivity().onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
  }

  private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      viewModel.onCloseRequested()
    }
  }
}
