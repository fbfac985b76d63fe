/*
 * Resolves twelve shared layout ids from LayoutIds to their binding classes for a given root view;
 * the layouts cover a web view screen, list items, menu parts, a snackbar and wizard pieces. A
 * static SparseIntArray turns each id into a private index from 1 to 12. The single-view
 * getDataBinder switches on that index and checks the root tag before building the binding, and
 * any id not in the table gives null. The View[] overload builds nothing, and collectDependencies
 * returns three other mappers.
 */
package com.ixtafen.core.arch;

import app.screen.LayoutIds;

import app.ui.binding2.ActionItemBindingImpl;
import app.ui.binding2.AnimationBinding;
import app.ui.binding2.CardContentBinding;
import app.ui.binding2.CounterBindingImpl;
import app.ui.binding2.BubbleLoadBindingImpl;
import app.ui.binding2.ImageBinding;
import app.ui.binding2.OnboardingBinding;
import app.ui.binding2.PageDetailBinding;
import app.ui.binding2.TitleBindingImpl;
import app.ui.binding2.ToolCardBinding;
import app.ui.binding2.TwoTextBindingImpl;
import app.ui.binding2.WebPageBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an unknown key, and both
   * getDataBinder methods treat 0 as "not this module's layout". Adding a layout needs a fresh
   * index, a put below and a case in the switch.
   */
  private static final int LAYOUT_GENERICWEBVIEWSCREEN = 1;

  private static final int LAYOUT_LISTITEMLOADING = 2;

  private static final int LAYOUT_LISTITEMMONTHHEADER = 3;

  private static final int LAYOUT_LISTITEMSEEMORE = 4;

  private static final int LAYOUT_LISTITEMTEXT = 5;

  private static final int LAYOUT_MENUHEADER = 6;

  private static final int LAYOUT_MENUITEM = 7;

  private static final int LAYOUT_SNACKBARLAYOUT = 8;

  private static final int LAYOUT_WIZARDDIALOG = 9;

  private static final int LAYOUT_WIZARDILLUSTRATIONDRAWABLE = 10;

  private static final int LAYOUT_WIZARDILLUSTRATIONLOTTIE = 11;

  private static final int LAYOUT_WIZARDSTEPITEM = 12;

  // Maps layout resource ids to this module's local layout indices.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // The initial capacity of 12 matches the twelve puts. Reusing a key would overwrite its
    // earlier index without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.genericWebViewScreen, LAYOUT_GENERICWEBVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listItemLoading, LAYOUT_LISTITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listItemMonthHeader, LAYOUT_LISTITEMMONTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listItemSeeMore, LAYOUT_LISTITEMSEEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listItemText, LAYOUT_LISTITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.menuHeader, LAYOUT_MENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.menuItem, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.snackbarLayout, LAYOUT_SNACKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wizardDialog, LAYOUT_WIZARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wizardIllustrationDrawable, LAYOUT_WIZARDILLUSTRATIONDRAWABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wizardIllustrationLottie, LAYOUT_WIZARDILLUSTRATIONLOTTIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wizardStepItem, LAYOUT_WIZARDSTEPITEM);
  }

  /**
   * Example: layoutId LayoutIds.menuItem looks up to index 7, and a root tagged
   * "layout/menu_item_0" yields a ToolCardBinding. Any other non-null tag throws
   * IllegalArgumentException with the received value, and a null tag throws RuntimeException
   * before the switch is reached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A miss reads as 0 here and the view is never examined, so untagged views fail only for known
    // layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names differ from layout names, for example menu_header is paired with
      // CounterBindingImpl and snackbar_layout with CardContentBinding. This switch is the only
      // place that pairing is recorded.
      switch(localizedLayoutId) {
        case  LAYOUT_GENERICWEBVIEWSCREEN: {
          if ("layout/generic_web_view_screen_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_web_view_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLOADING: {
          if ("layout/list_item_loading_0".equals(tag)) {
            return new BubbleLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMONTHHEADER: {
          if ("layout/list_item_month_header_0".equals(tag)) {
            return new TwoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_month_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEEMORE: {
          if ("layout/list_item_see_more_0".equals(tag)) {
            return new ActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTEXT: {
          if ("layout/list_item_text_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUHEADER: {
          if ("layout/menu_header_0".equals(tag)) {
            return new CounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            return new ToolCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARLAYOUT: {
          if ("layout/snackbar_layout_0".equals(tag)) {
            return new CardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIZARDDIALOG: {
          if ("layout/wizard_dialog_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wizard_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WIZARDILLUSTRATIONDRAWABLE: {
          if ("layout/wizard_illustration_drawable_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wizard_illustration_drawable is invalid. Received: " + tag);
        }
        case  LAYOUT_WIZARDILLUSTRATIONLOTTIE: {
          if ("layout/wizard_illustration_lottie_0".equals(tag)) {
            return new AnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wizard_illustration_lottie is invalid. Received: " + tag);
        }
        case  LAYOUT_WIZARDSTEPITEM: {
          if ("layout/wizard_step_item_0".equals(tag)) {
            return new PageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wizard_step_item is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the table arrive here, because every case either returns or throws.
    return null;
  }

  /**
   * Never returns a binding. A null or empty array returns null at once; for a known layout the
   * first view must carry a tag, and null is still returned after that check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list of new mapper instances on each call, sized for its three entries, so layout
   * ids unknown here can be resolved by those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  /**
   * Always returns null, so this mapper turns no BR id into a name.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
