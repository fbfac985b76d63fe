package app.coupon;

/**
 * View ids of the coupon screens (the app's R). The game-coupons overview hosts its list in the toolbar container's fragment container.
 */
public final class ViewIds {
  private ViewIds() {
  }

  public static final int container = R.id.fragmentContainer;
  public static final int couponBackground = R.id.couponBackground;
  public static final int couponImage = R.id.couponImage;
  public static final int fragmentContainer = R.id.fragmentContainer;
  public static final int fragment_container = R.id.fragment_container;
  public static final int frameRoot = R.id.frameRoot;
  public static final int overlayView = R.id.overlayView;
  public static final int overlay_view = R.id.overlay_view;
  public static final int selectedCouponNotice = R.id.selectedCouponNotice;
  public static final int toolbar = R.id.toolbar;
  // views the bindings find by id only (the short names are the view each binding puts at that slot)
  public static final int n = R.id.spacer;
  public static final int p = R.id.footerView;
  public static final int e = R.id.divider;
  public static final int divider = R.id.divider;
  public static final int labelText = R.id.labelText;
  public static final int scrollView = R.id.scrollView;
  public static final int barrier = R.id.barrier;
}
