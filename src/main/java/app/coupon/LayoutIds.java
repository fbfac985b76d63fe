/*
 * Names the coupon, offer, reward and ticket layouts as int constants copied from R.layout, so
 * screens and bindings can inflate them by these names. The first group uses each layout's own
 * resource name. The rest are extra names that point at a layout from that group, so inflating by
 * an alias or by the full name gives the same view tree. Some layouts have more than one alias:
 * rewards_overview_screen is reached through both couponsOverviewFragment and
 * fragmentRewardsOverview.
 */
package app.coupon;

/**
 * Layouts of the coupon, offer, reward and ticket screens (the app's R), under the names the bindings and screens use.
 */
public final class LayoutIds {
  /**
   * Private, so the class stays a holder of constants with no instances.
   */
  private LayoutIds() {
  }

  /**
   * From here through ticket_selection_screen, each constant's name matches its layout file's
   * name, with one constant per layout.
   */
  public static final int activated_coupon_category_item = R.layout.activated_coupon_category_item;
  public static final int activated_coupon_item = R.layout.activated_coupon_item;
  public static final int activated_coupon_placeholder_item = R.layout.activated_coupon_placeholder_item;
  public static final int activated_offers_screen = R.layout.activated_offers_screen;
  public static final int campaign_item = R.layout.campaign_item;
  public static final int chain_item = R.layout.chain_item;
  public static final int coupon_details_content = R.layout.coupon_details_content;
  public static final int coupon_details_screen = R.layout.coupon_details_screen;
  public static final int coupon_group_title = R.layout.coupon_group_title;
  public static final int coupon_item = R.layout.coupon_item;
  public static final int coupon_price_tag = R.layout.coupon_price_tag;
  public static final int coupon_unwrap_screen = R.layout.coupon_unwrap_screen;
  public static final int coupons_list_screen = R.layout.coupons_list_screen;
  public static final int offer_section_list_item = R.layout.offer_section_list_item;
  public static final int offers_by_chain_overview_screen = R.layout.offers_by_chain_overview_screen;
  public static final int offers_overview_screen = R.layout.offers_overview_screen;
  public static final int offers_sectional_list_screen = R.layout.offers_sectional_list_screen;
  public static final int rewards_overview_screen = R.layout.rewards_overview_screen;
  public static final int ticket_selection_screen = R.layout.ticket_selection_screen;
  /**
   * Each alias from here on copies an id already listed above. Renaming a layout file therefore
   * means updating its full-name field and every alias that points at it.
   */
  public static final int COUPONS_LIST = R.layout.coupons_list_screen;
  public static final int titleText = R.layout.coupon_group_title;
  public static final int couponItem = R.layout.coupon_item;
  public static final int couponPriceTag = R.layout.coupon_price_tag;
  public static final int activatedOffersScreen = R.layout.activated_offers_screen;
  public static final int chainItem = R.layout.activated_coupon_item;
  public static final int couponsOverviewFragment = R.layout.rewards_overview_screen;
  public static final int fragmentOffersOverview = R.layout.offers_overview_screen;
  public static final int fragmentRewardsOverview = R.layout.rewards_overview_screen;
  public static final int itemList = R.layout.activated_coupon_category_item;
  /**
   * list_footer_action resolves to ticket_selection_screen, which is the same id as the field of
   * that name.
   */
  public static final int list_footer_action = R.layout.ticket_selection_screen;
  public static final int toolbarScreen = R.layout.coupon_details_screen;
  // the short names the bindings inflate by: the module's layouts in name order (a = its first)
  public static final int c = R.layout.activated_coupon_placeholder_item;
  /**
   * With a as the first layout in the full-name list, c is the third
   * (activated_coupon_placeholder_item), e the fifth, f the sixth and g the seventh.
   */
  public static final int e = R.layout.campaign_item;
  public static final int f = R.layout.chain_item;
  public static final int g = R.layout.coupon_details_content;
}
