package app.coupons.list

/**
 * The rows a coupons list shows, as one state value.
 */
data class CouponsState(val coupons: List<Any>)
