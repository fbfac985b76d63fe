package app.coupon;

/**
 * Empty-state illustrations of the coupon lists (the app's R).
 */
public final class DrawableIds {
  private DrawableIds() {
  }

  public static final int ALL_ACTIVATED = R.drawable.coupons_all_activated;
  public static final int NO_DATA = R.drawable.coupons_no_data;
  /** Shown while a coupon's or chain's image loads. */
  public static final int placeholder = R.drawable.coupons_placeholder;
  public static final int a = R.drawable.coupons_placeholder;
}
