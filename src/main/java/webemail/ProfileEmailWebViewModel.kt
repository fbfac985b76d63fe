package webemail

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.factories.GetProfileEmailWebRequestConfigUseCase
import app.navigation5.LinkOpener
import app.profile2.ProfileWebHost
import app.profile2.putEmailResultFalse
import app.profile2.putEmailResultTrue
import app.result.Outcome
import app.web.request.WebRequestConfig
import com.ixtafen.core.checkers.NetworkStatusChecker
import logging.Logger
import profile.web2.BaseProfileWebViewModel

class ProfileEmailWebViewModel internal constructor(
  dialogManager: DialogManager,
  externalNavigator: LinkOpener,
  private val getEmailWebRequestConfig: GetProfileEmailWebRequestConfigUseCase,
  private val navigator: ProfileWebHost,
  networkStatusChecker: NetworkStatusChecker,
  urlEnricher: TextFetcher,
) : BaseProfileWebViewModel(dialogManager, externalNavigator, navigator, networkStatusChecker, urlEnricher) {

  override fun stopLoading() {
    navigator.putEmailResultFalse()
  }

  override fun shouldOverrideNavigation(url: String): Boolean {
    // The full URL is logged before any matching.
    Logger.log("onOverrideUrlLoading: $url")
    when {
      // Matching is by prefix, so anything after the callback path still counts.
      url.startsWith("callback://success") -> {
        navigator.putEmailResultTrue()
        return true
      }

      url.startsWith("callback://close") -> {
        navigator.putEmailResultFalse()
        return true
      }
    }
    return super.shouldOverrideNavigation(url)
  }

  /**
   * Returns the use case's Outcome unchanged, so failures pass straight to the caller.
   */
  override suspend fun getWebRequestConfig(): Outcome<WebRequestConfig> =
    getEmailWebRequestConfig()
}
