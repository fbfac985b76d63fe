/*
 * Defines a shared two-second timeout, converted to 2000 milliseconds.
 */
package shoppinglist.model

import java.util.concurrent.TimeUnit

val timeoutMillis = TimeUnit.SECONDS.toMillis(2L)
