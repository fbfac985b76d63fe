package app.tracking

/**
 * Receives only pages and events that passed TrackingFilter, with common and context parameters
 * merged in.
 */
interface TrackingService {
  /**
   * Callback on newly tracked page.
   *
   * @param page the page/screen being tracked.
   * @param additionalParams the additional params.
   */
  fun onPageTracked(
    page: TrackingPage,
    additionalParams: Map<String, String>
  )

  /**
   * Callback on newly tracked event.
   *
   * @param event the event being tracked.
   * @param additionalParams the additional params.
   */
  fun onEventTracked(
    event: AnalyticsEvent,
    additionalParams: Map<String, String>
  )
}
