package app.tracking

/**
 * A page that can be tracked.
 *
 * @param id The identifier of the page which will show up in analytics.
 * @param title The human readable title of the page.
 * @param viewPagerSiblings Optional provider of the sibling pages in a view pager.
 */
data class TrackingPage(
  val id: String,
  val title: String,
  val viewPagerSiblings: (() -> List<TrackingPage>)? = null
)
