package app.coupon

/** The coupon screens' navigation under the name the coupon view models use. */
typealias CouponsRoute = app.coupons.navigation.CouponNavigator
