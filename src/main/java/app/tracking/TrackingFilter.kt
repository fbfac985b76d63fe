package app.tracking

/**
 * Filter pages before tracking.
 */
interface TrackingFilter {
  /**
   * Allow filtering of an event before it is tracked.
   *
   * This method gets called for each event before it is sent. It allows replacing or removing the event.
   *
   * @param event The incoming event.
   * @param params The incoming parameters.
   * @return A pair of either the incoming, or updated event and parameters, or null if the event should
   *     not get tracked.
   */
  fun filterEvent(
    event: AnalyticsEvent,
    params: Map<String, String>
  ): Pair<AnalyticsEvent, Map<String, String>>? = event to params

  /**
   * Allow filtering of a page before it is tracked.
   *
   * This method gets called for each page before it is sent. It allows replacing or removing a page.
   *
   * @param page The incoming page.
   * @param params The incoming parameters.
   * @return A pair of either the incoming, or updated page and parameters, or null if the page should not
   *     get tracked.
   */
  fun filterPage(
    page: TrackingPage,
    params: Map<String, String>
  ): Pair<TrackingPage, Map<String, String>>? = page to params
}
