/*
 * Process-wide mutable limit that starts at DefaultLimits.defaultLimit and can be overwritten by
 * any caller.
 */
package shoppinglist

object ListLimits {
    var limit=DefaultLimits.defaultLimit
}
