package app.coupon.usecase

/**
 * Activation limits per campaign type. The activated-offers screens take it but read no limits yet
 * (they group coupons with an empty limits map), so it offers nothing to call.
 */
class ObserveCouponLimitsUseCase
