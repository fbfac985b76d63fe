/*
 * Gives the coupon screens their string resource ids as named constants, each one copied from an
 * R.string id. Callers pass these ints wherever a string resource id is expected, and the text is
 * looked up when it is shown. The uppercase names come in TITLE and BODY pairs for the
 * all-activated, error and no-data states, with a SECONDARY_ set for the error and no-data states.
 * The camelCase names cover coupon, offer and game details.
 */
package app.coupon;

/**
 * Strings of the coupon screens (the app's R).
 */
public final class CouponStrings {
  /**
   * Private, so no instances exist and the class only carries constants.
   */
  private CouponStrings() {
  }

  /**
   * Each value comes from R when the code is built, so renaming a string resource also means
   * renaming its reference here.
   */
  public static final int ALL_ACTIVATED_BODY = R.string.coupons_all_activated_body;
  public static final int ALL_ACTIVATED_TITLE = R.string.coupons_all_activated_title;
  public static final int ERROR_BODY = R.string.coupons_error_body;
  public static final int ERROR_TITLE = R.string.coupons_error_title;
  public static final int NO_DATA_BODY = R.string.coupons_no_data_body;
  public static final int NO_DATA_TITLE = R.string.coupons_no_data_title;
  public static final int SECONDARY_ERROR_BODY = R.string.coupons_secondary_error_body;
  public static final int SECONDARY_ERROR_TITLE = R.string.coupons_secondary_error_title;
  public static final int SECONDARY_NO_DATA_BODY = R.string.coupons_secondary_no_data_body;
  public static final int SECONDARY_NO_DATA_TITLE = R.string.coupons_secondary_no_data_title;
  public static final int couponTitle = R.string.coupons_coupon_title;
  public static final int gameDescription = R.string.coupons_game_description;
  public static final int gameEndDate = R.string.coupons_game_end_date;
  public static final int gameSubtitle = R.string.coupons_game_subtitle;
  public static final int gameTitle = R.string.coupons_game_title;
  public static final int gameValidity = R.string.coupons_game_validity;
  public static final int offerDescription = R.string.coupons_offer_description;
  public static final int offerTitle = R.string.coupons_offer_title;
  public static final int offerValidTo = R.string.coupons_offer_valid_to;
  public static final int priceLabel = R.string.coupons_price_label;
  public static final int subtitle = R.string.coupons_subtitle;
  public static final int title = R.string.coupons_title;
  public static final int validityRange = R.string.coupons_validity_range;
  public static final int yourPrice = R.string.coupons_your_price;
}
