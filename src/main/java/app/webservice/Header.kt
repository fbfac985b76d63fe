/*
 * Plain key and value pair for one HTTP header, built by DefaultHeaders.
 */
package app.webservice

data class Header(val key: String, val value: String)
