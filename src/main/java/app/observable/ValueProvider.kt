/*
 * Supplies one untyped, possibly null value on demand.
 */
package app.observable

interface ValueProvider {
    fun provide(): Any?
}
