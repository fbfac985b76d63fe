package app.coupon;

/**
 * Colours of the coupon features (the app's R).
 */
public final class CouponColorIds {
  private CouponColorIds() {
  }

  public static final int rewardsBlobColor = R.color.coupons_rewards_blob;
}
