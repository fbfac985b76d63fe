/*
 * Prefixes the access token with the HTTP Bearer scheme.
 */
package app.auth2

fun AuthToken.bearerToken(): String = "Bearer $accessToken"
