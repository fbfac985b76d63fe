package app.coupon;

/**
 * Colours of the coupon features, as colour values (ARGB): the rewards bubble reads its colour as one
 * (ColorResource.ofColor).
 */
public final class CouponColorIds {
  private CouponColorIds() {
  }

  public static final int rewardsBlobColor = 0xFFD84315;
}
