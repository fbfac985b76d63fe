package app.tracking

/**
 * Provides tracking parameters.
 */
interface ParameterProvider {
//Interface for providing custom tracking parameters that will be added to all tracking events
  /**
   * The parameters to be tracked.
   */
  val parameters: Map<String, String>
}
