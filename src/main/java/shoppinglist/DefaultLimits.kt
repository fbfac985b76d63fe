/*
 * Holds one shared numeric limit, 100, as a compile-time constant.
 */
package shoppinglist

object DefaultLimits {
    const val defaultLimit = 100
}
