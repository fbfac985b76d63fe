package app.tracking

import android.os.Build
import app.auth2.AuthService
import app.config.AppConfig
import app.core.ComponentInitializer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Facade for analytics providers.
 */
@Singleton
class Tracker @Inject constructor(
  private val trackingFilter: TrackingFilter,
  private val trackingServices: Set<@JvmSuppressWildcards TrackingService>,
  private val authenticationManager: AuthService
) : ComponentInitializer {
  /**
   * Empty until the first login-state change is handled. It is read on every tracking call.
   */
  private var contextProviders: Set<ParameterProvider> = emptySet()

  /**
   * Decorate parameters with the common ones.
   */
  private fun withCommonParams(params: Map<String, String>?): Map<String, String> =
    buildMap {
      // Later puts overwrite earlier ones. For example, a caller's app_version replaces the common
      // one, and a provider's platform replaces both.
      putAll(commonParams())
      // Null params are treated as empty.
      putAll(params ?: emptyMap())
      contextProviders.forEach { putAll(it.parameters) }
    }

  private fun commonParams(): Map<String, String> =
    mapOf(
      "app_name" to AppConfig.serviceAppName,
      "app_version" to AppConfig.appVersion,
      "os_version" to Build.VERSION.RELEASE,
      "platform" to "Android"
    )

  /**
   * Returns right after launching collection in GlobalScope, which is never cancelled here.
   */
  override suspend fun initialize() {
    // Refresh the context providers whenever the login state changes.
    authenticationManager.observeLoggedIn()
      .onEach {
        // Waits 100 ms per login change. Until then, tracking calls use the previous providers.
        delay(100.milliseconds)
      }
      .onEach {
        // Throws if CoreTrackingComponent has not been initialized.
        contextProviders = CoreTrackingComponent.companion.instance.trackingServices
      }
      .launchIn(GlobalScope)
  }

  /**
   * Track an event.
   *
   * @param event The event to track
   */
  fun trackEvent(event: AnalyticsEvent) = trackEventWithParams(event, emptyMap())

  /**
   * Track an event with params.
   *
   * @param event The event to track
   * @param params The params to include in the tracking call
   */
  fun trackEventWithParams(
    event: AnalyticsEvent,
    params: Map<String, String>?
  ) {
    // A null result from the filter drops the event, so nothing is logged or sent.
    trackingFilter.filterEvent(event, withCommonParams(params))?.let { (filteredEvent, filteredParams) ->
      Timber.d("Tracking event %s: %s", filteredEvent, filteredParams)
      trackingServices.forEach { it.onEventTracked(filteredEvent, filteredParams) }
    }
  }

  /**
   * Track a page.
   *
   * @param page The page to track
   */
  fun trackPage(page: TrackingPage) = trackPageWithParams(page, null)

  /**
   * Track page with params.
   *
   * @param page The page to track
   * @param params The params to include in the tracking call
   */
  fun trackPageWithParams(
    page: TrackingPage,
    params: Map<String, String>?
  ) {
    // Same flow as events: a null result from the filter skips all services.
    trackingFilter.filterPage(page, withCommonParams(params))?.let { (filteredPage, filteredParams) ->
      Timber.d("Tracking page view for %s: %s", filteredPage, filteredParams)
      trackingServices.forEach { it.onPageTracked(filteredPage, filteredParams) }
    }
  }
}
