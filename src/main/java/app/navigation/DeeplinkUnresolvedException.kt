/*
 * Logged by UrlDestination.navigate when an app link resolves to no destination.
 */
package app.navigation

class DeeplinkUnresolvedException(
  private val url: String
) : Throwable("Failed to open url $url and handle deeplink, missing FeatureLinkResolver")
