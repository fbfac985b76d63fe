/*
 * Maps the app module's layout ids to the binding classes that data binding creates for them. The
 * ids come from several LayoutIds holders and from R.layout, and a static table translates them
 * into local indices 1 to 8. getDataBinder switches on that index, checks the root view's tag and
 * constructs the binding. Unknown ids yield null so that the next mapper can answer, and
 * multi-root layouts are never bound here because the View[] overload always returns null.
 */
package com.pelnoren.store;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.bindings.CardDetailsBindingImpl;
import app.bindings.CheckInBindingImpl;
import app.bindings.ChainCardClickBinding;
import app.bindings.FragmentContainerBindingImpl;
import app.bindings.PriceTagLayoutBinding;
import app.ui.binding2.WebPageBindingImpl;
import databinding.RequestNewTokenBindingImpl;
import navigation.LayoutIds;

/**
 * The app module's binder mapper: binds the app's own layouts (the start screens) to their classes, and
 * names the module mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get gives 0 for an absent key, which getDataBinder
   * reads as "not ours".
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_FRAGMENTSPLASH = 2;

  private static final int LAYOUT_REQUESTNEWTOKEN = 3;

  /** The web page the start's web screens (login page, sign-in) show, until the core module's mapper is built. */
  private static final int LAYOUT_GENERICWEBVIEWSCREEN = 4;

  /** The in-store tab's content below the scanner (ScannerFragment): member code and check-in texts. */
  private static final int LAYOUT_CHECKIN = 5;

  /** A coupon's card in the coupon lists (OfferCouponsAdapter, RewardCouponsAdapter). */
  private static final int LAYOUT_CHAINCARDCLICK = 6;

  /** The price tag a coupon card includes. */
  private static final int LAYOUT_CALGARYPRICETAG = 7;

  /** The coupon details content (coupons-games). */
  private static final int LAYOUT_COUPONSTOREITEM = 8;

  /**
   * The table has eight entries, one per layout; the size passed here only sets the initial
   * capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Keys are the ids as the holder classes report them; if two holders returned the same id, the
    // later put would overwrite the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activitySplash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentSplash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_token, LAYOUT_REQUESTNEWTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.screen.LayoutIds.webPage, LAYOUT_GENERICWEBVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.navigation3.LayoutIds.checkIn, LAYOUT_CHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.navigation3.LayoutIds.chainCard, LAYOUT_CHAINCARDCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.navigation3.LayoutIds.calgary_price_tag, LAYOUT_CALGARYPRICETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.navigation3.LayoutIds.storeItem, LAYOUT_COUPONSTOREITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: app.navigation3.LayoutIds.checkIn looks up index 5, and a root tagged
    // layout/check_in_0 then gets a CheckInBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check below needs a tag, so an untagged root fails here rather than as a tag
      // mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            // activity_splash binds FragmentContainerBindingImpl and fragment_splash binds
            // CardDetailsBindingImpl; as in the cases below, the class names don't follow the
            // layout names.
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new CardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWTOKEN: {
          if ("layout/request_new_token_0".equals(tag)) {
            return new RequestNewTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_token is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICWEBVIEWSCREEN: {
          if ("layout/generic_web_view_screen_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_web_view_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKIN: {
          if ("layout/check_in_0".equals(tag)) {
            return new CheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAINCARDCLICK: {
          if ("layout/chain_card_click_0".equals(tag)) {
            return new ChainCardClickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chain_card_click is invalid. Received: " + tag);
        }
        case  LAYOUT_CALGARYPRICETAG: {
          if ("layout/calgary_price_tag_0".equals(tag)) {
            return new PriceTagLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calgary_price_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSTOREITEM: {
          if ("layout/coupon_store_item_0".equals(tag)) {
            return new app.bindings.ChainDetailBinding(component, view);
          }
          // Each case throws on a wrong tag instead of falling through to null, so a mismatched id
          // and view fail loudly.
          throw new IllegalArgumentException("The tag for coupon_store_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any id that is not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, because no multi-root layout is mapped by this module's table.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Names only the base adapters' mapper; the feature module mappers are not reached from this
    // list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag-to-id lookup; always 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No BR ids are named; always null.
    return null;
  }
}
