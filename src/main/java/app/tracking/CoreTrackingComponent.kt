/*
 * Process-wide holder for the tracking component; initialize must run before instance is read, or
 * the !! throws.
 */
package app.tracking

interface CoreTrackingComponent {
  val tracker: Tracker
  val trackingServices: Set<ParameterProvider>

  companion object companion {
    private var component: CoreTrackingComponent? = null

    val instance: CoreTrackingComponent
      get() = component!!

    fun initialize(coreTrackingComponent: CoreTrackingComponent) {
      component = coreTrackingComponent
    }
  }
}
