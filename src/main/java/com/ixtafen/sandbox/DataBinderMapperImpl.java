/*
 * Turns a layout resource id from LayoutIds into the binding object for one of 35 sandbox layouts,
 * and lists the six other mappers this module depends on. getDataBinder maps the resource id to a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP, which the static initializer fills once, and an
 * unknown id yields null. For a known id, the root view must carry a tag equal to the one string
 * expected for that layout, or an exception is thrown. The binding class built for each layout is
 * fixed by the switch and often does not follow from the layout's name. The array form of
 * getDataBinder builds nothing.
 */
package com.ixtafen.sandbox;

import app.sandbox.di.LayoutIds;

import app.binding.ActionRowBinding;
import app.binding.ActionTitleBinding;
import app.binding.BubbleActionBinding;
import app.binding.ButtonPanelBinding;
import app.binding.CardFormBinding;
import app.binding.CheckBoxScrollBinding;
import app.binding.ContactFormBinding;
import app.binding.ControlsBinding;
import app.binding.DetailsBinding;
import app.binding.DisplayModeBinding;
import app.binding.FilterFormBinding;
import app.binding.FilterScreenBinding;
import app.binding.FormBindingImpl;
import app.binding.HeaderBinding;
import app.binding.HintLayoutBindingImpl;
import app.binding.InfoBannerBinding;
import app.binding.InputListBinding;
import app.binding.ItemImageTextBindingImpl;
import app.binding.ItemRowBinding;
import app.binding.ListBinding;
import app.binding.MessageEditorBinding;
import app.binding.MoneySummaryBinding;
import app.binding.OptionsPanelBinding;
import app.binding.RecyclerBindingImpl;
import app.binding.SandboxAlertsScreenBinding;
import app.binding.ScrollContainerBinding;
import app.binding.ScrollPanelBinding;
import app.binding.SettingsFormBinding;
import app.binding.SingleTextBindingImpl;
import app.binding.SpinnerStateBinding;
import app.binding.SwitchRowBinding;
import app.binding.TextInputBinding;
import app.binding.TextItemBinding;
import app.binding.ToolbarBinding;
import app.binding.ToolbarEditBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 35 without gaps. 0 is left out because SparseIntArray.get returns
   * 0 for a key it does not hold, and the code reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_DEVCONFIGSCREEN = 1;

  private static final int LAYOUT_FEATURESTATUSITEM = 2;

  private static final int LAYOUT_HINTLISTITEM = 3;

  private static final int LAYOUT_OVERLAYCONFIGSCREEN = 4;

  private static final int LAYOUT_SANDBOXALERTSSCREEN = 5;

  private static final int LAYOUT_SANDBOXAPPREVIEWSCREEN = 6;

  private static final int LAYOUT_SANDBOXAPPUPDATERSCREEN = 7;

  private static final int LAYOUT_SANDBOXAUTHSCREEN = 8;

  private static final int LAYOUT_SANDBOXBANNERSSCREEN = 9;

  private static final int LAYOUT_SANDBOXBUTTONSSCREEN = 10;

  private static final int LAYOUT_SANDBOXDATAHOLDERSCREEN = 11;

  private static final int LAYOUT_SANDBOXDATETIMESCREEN = 12;

  private static final int LAYOUT_SANDBOXDEEPLINKSITEM = 13;

  private static final int LAYOUT_SANDBOXDEEPLINKSSCREEN = 14;

  private static final int LAYOUT_SANDBOXDIALOG = 15;

  private static final int LAYOUT_SANDBOXDISPLAYMODESCREEN = 16;

  private static final int LAYOUT_SANDBOXEMPTYSTATESCREEN = 17;

  private static final int LAYOUT_SANDBOXEMPTYSTATEVIEWSETTINGSPINNERITEM = 18;

  private static final int LAYOUT_SANDBOXFEATURESSCREEN = 19;

  private static final int LAYOUT_SANDBOXHINTSCREEN = 20;

  private static final int LAYOUT_SANDBOXILLUSTRATIONSITEM = 21;

  private static final int LAYOUT_SANDBOXILLUSTRATIONSSCREEN = 22;

  private static final int LAYOUT_SANDBOXINPUTFIELDSSCREEN = 23;

  private static final int LAYOUT_SANDBOXLOGLEVELSPINNERITEM = 24;

  private static final int LAYOUT_SANDBOXLOGGINGPARAMETERITEM = 25;

  private static final int LAYOUT_SANDBOXLOGGINGSCREEN = 26;

  private static final int LAYOUT_SANDBOXMONEYSCREEN = 27;

  private static final int LAYOUT_SANDBOXNAVIGATIONSCREEN = 28;

  private static final int LAYOUT_SANDBOXNOTIFICATIONSSCREEN = 29;

  private static final int LAYOUT_SANDBOXPERMISSIONITEM = 30;

  private static final int LAYOUT_SANDBOXPERMISSIONSSCREEN = 31;

  private static final int LAYOUT_SANDBOXSNACKBARSSCREEN = 32;

  private static final int LAYOUT_SANDBOXSYSTEMUISCREEN = 33;

  private static final int LAYOUT_SANDBOXTEXTAPPEARANCESSCREEN = 34;

  /**
   * Highest index, equal to the lookup's initial capacity. Adding a layout means a new constant
   * here, a put below and a case in the switch.
   */
  private static final int LAYOUT_SANDBOXTHEMESSCREEN = 35;

  // Maps layout resource ids to this module's local layout indexes
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs a LayoutIds constant with its local index. If two constants shared a value,
    // the later put would replace the earlier one and that layout would resolve to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DEV_CONFIG_SCREEN, LAYOUT_DEVCONFIGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FEATURE_STATUS_ITEM, LAYOUT_FEATURESTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.HINT_LIST_ITEM, LAYOUT_HINTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.OVERLAY_CONFIG_SCREEN, LAYOUT_OVERLAYCONFIGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_ALERTS_SCREEN, LAYOUT_SANDBOXALERTSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_APPREVIEW_SCREEN, LAYOUT_SANDBOXAPPREVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_APPUPDATER_SCREEN, LAYOUT_SANDBOXAPPUPDATERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_AUTH_SCREEN, LAYOUT_SANDBOXAUTHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_BANNERS_SCREEN, LAYOUT_SANDBOXBANNERSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_BUTTONS_SCREEN, LAYOUT_SANDBOXBUTTONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DATA_HOLDER_SCREEN, LAYOUT_SANDBOXDATAHOLDERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DATE_TIME_SCREEN, LAYOUT_SANDBOXDATETIMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DEEPLINKS_ITEM, LAYOUT_SANDBOXDEEPLINKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DEEPLINKS_SCREEN, LAYOUT_SANDBOXDEEPLINKSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DIALOG, LAYOUT_SANDBOXDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_DISPLAY_MODE_SCREEN, LAYOUT_SANDBOXDISPLAYMODESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_EMPTY_STATE_SCREEN, LAYOUT_SANDBOXEMPTYSTATESCREEN);
    // Keys are resource ids, so the order of puts has no effect on lookup. Only the index values
    // matter to the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_EMPTY_STATE_VIEW_SETTING_SPINNER_ITEM, LAYOUT_SANDBOXEMPTYSTATEVIEWSETTINGSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_FEATURES_SCREEN, LAYOUT_SANDBOXFEATURESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_HINT_SCREEN, LAYOUT_SANDBOXHINTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_ILLUSTRATIONS_ITEM, LAYOUT_SANDBOXILLUSTRATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_ILLUSTRATIONS_SCREEN, LAYOUT_SANDBOXILLUSTRATIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_INPUT_FIELDS_SCREEN, LAYOUT_SANDBOXINPUTFIELDSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_LOG_LEVEL_SPINNER_ITEM, LAYOUT_SANDBOXLOGLEVELSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_LOGGING_PARAMETER_ITEM, LAYOUT_SANDBOXLOGGINGPARAMETERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_LOGGING_SCREEN, LAYOUT_SANDBOXLOGGINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_MONEY_SCREEN, LAYOUT_SANDBOXMONEYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_NAVIGATION_SCREEN, LAYOUT_SANDBOXNAVIGATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_NOTIFICATIONS_SCREEN, LAYOUT_SANDBOXNOTIFICATIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_PERMISSION_ITEM, LAYOUT_SANDBOXPERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_PERMISSIONS_SCREEN, LAYOUT_SANDBOXPERMISSIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_SNACKBARS_SCREEN, LAYOUT_SANDBOXSNACKBARSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_SYSTEMUI_SCREEN, LAYOUT_SANDBOXSYSTEMUISCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_TEXT_APPEARANCES_SCREEN, LAYOUT_SANDBOXTEXTAPPEARANCESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SANDBOX_THEMES_SCREEN, LAYOUT_SANDBOXTHEMESSCREEN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; 6 matches the mappers added, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.stores.DataBinderMapperImpl());
    result.add(new com.ixtafen.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.SANDBOX_MONEY_SCREEN gives 27, which selects the
    // LAYOUT_SANDBOXMONEYSCREEN case. An id that was never put gives 0 and goes straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout, so views from layouts outside the lookup need no
      // tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails before the switch with a plain RuntimeException, distinct from the
        // IllegalArgumentException thrown for a tag with the wrong value.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value the lookup can return, 1 through 35, has a case,
      // and each case either returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_DEVCONFIGSCREEN: {
          // The literal goes first in equals, so a tag of another type, such as an Integer,
          // compares false instead of throwing. It then ends in the IllegalArgumentException
          // below.
          if("layout/dev_config_screen_0".equals(tag)) {
            // The pairing is not by name: dev_config_screen builds a BubbleActionBinding, so
            // renaming either side means editing this case by hand.
            return new BubbleActionBinding(component, view);
          }
          // The message names the expected layout and includes the received tag, for example
          // "layout/dev_config_screen_1", showing which tag actually arrived.
          throw new IllegalArgumentException("The tag for dev_config_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATURESTATUSITEM: {
          if("layout/feature_status_item_0".equals(tag)) {
            return new CardFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_status_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HINTLISTITEM: {
          if("layout/hint_list_item_0".equals(tag)) {
            return new ItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hint_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAYCONFIGSCREEN: {
          if("layout/overlay_config_screen_0".equals(tag)) {
            return new ToolbarEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_config_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXALERTSSCREEN: {
          // Here the binding class name mirrors the layout name, unlike most cases in this switch.
          if("layout/sandbox_alerts_screen_0".equals(tag)) {
            return new SandboxAlertsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_alerts_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXAPPREVIEWSCREEN: {
          // Tags compare exactly and case-sensitively, so "layout/sandbox_appReview_screen_0"
          // would not match and would throw.
          if("layout/sandbox_appreview_screen_0".equals(tag)) {
            return new ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_appreview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXAPPUPDATERSCREEN: {
          // Worked case: SANDBOX_APPUPDATER_SCREEN gives 7, and the tag
          // "layout/sandbox_appupdater_screen_0" matches. A SwitchRowBinding is then built from
          // the component and view.
          if("layout/sandbox_appupdater_screen_0".equals(tag)) {
            return new SwitchRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_appupdater_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXAUTHSCREEN: {
          if("layout/sandbox_auth_screen_0".equals(tag)) {
            return new OptionsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_auth_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXBANNERSSCREEN: {
          if("layout/sandbox_banners_screen_0".equals(tag)) {
            return new InfoBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_banners_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXBUTTONSSCREEN: {
          if("layout/sandbox_buttons_screen_0".equals(tag)) {
            return new ScrollPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_buttons_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDATAHOLDERSCREEN: {
          // Each call builds a new binding object; nothing is cached by layout id or view.
          if("layout/sandbox_data_holder_screen_0".equals(tag)) {
            return new ControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_data_holder_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDATETIMESCREEN: {
          if("layout/sandbox_date_time_screen_0".equals(tag)) {
            return new DetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_date_time_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDEEPLINKSITEM: {
          // The deeplinks item (13) and screen (14) are separate entries with separate tags. A
          // screen tag on a view bound under the item id throws, even though the names share a
          // prefix.
          if("layout/sandbox_deeplinks_item_0".equals(tag)) {
            return new TextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_deeplinks_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDEEPLINKSSCREEN: {
          if("layout/sandbox_deeplinks_screen_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_deeplinks_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDIALOG: {
          if("layout/sandbox_dialog_0".equals(tag)) {
            return new ActionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXDISPLAYMODESCREEN: {
          if("layout/sandbox_display_mode_screen_0".equals(tag)) {
            return new DisplayModeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_display_mode_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXEMPTYSTATESCREEN: {
          if("layout/sandbox_empty_state_screen_0".equals(tag)) {
            // sandbox_empty_state_screen (17) and its spinner item (18) likewise need distinct
            // tags despite the shared prefix.
            return new SpinnerStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_empty_state_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXEMPTYSTATEVIEWSETTINGSPINNERITEM: {
          if("layout/sandbox_empty_state_view_setting_spinner_item_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_empty_state_view_setting_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXFEATURESSCREEN: {
          if("layout/sandbox_features_screen_0".equals(tag)) {
            return new InputListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_features_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXHINTSCREEN: {
          if("layout/sandbox_hint_screen_0".equals(tag)) {
            // Several cases from here on build classes whose names end in Impl. They receive the
            // same (component, view) arguments as the rest.
            return new HintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_hint_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXILLUSTRATIONSITEM: {
          if("layout/sandbox_illustrations_item_0".equals(tag)) {
            return new ItemImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_illustrations_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXILLUSTRATIONSSCREEN: {
          if("layout/sandbox_illustrations_screen_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_illustrations_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXINPUTFIELDSSCREEN: {
          if("layout/sandbox_input_fields_screen_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_input_fields_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLOGLEVELSPINNERITEM: {
          if("layout/sandbox_log_level_spinner_item_0".equals(tag)) {
            // The trailing "_0" is part of every expected tag, so a tag without it does not match.
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_log_level_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLOGGINGPARAMETERITEM: {
          if("layout/sandbox_logging_parameter_item_0".equals(tag)) {
            return new ContactFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_logging_parameter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLOGGINGSCREEN: {
          if("layout/sandbox_logging_screen_0".equals(tag)) {
            return new FilterScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_logging_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXMONEYSCREEN: {
          if("layout/sandbox_money_screen_0".equals(tag)) {
            // Example: a root tagged "layout/sandbox_money_screen_0" yields a MoneySummaryBinding
            // under SANDBOX_MONEY_SCREEN. The same view under SANDBOX_THEMES_SCREEN throws,
            // because the tag is checked only against the case chosen by the layout id.
            return new MoneySummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_money_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXNAVIGATIONSCREEN: {
          if("layout/sandbox_navigation_screen_0".equals(tag)) {
            return new ButtonPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_navigation_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXNOTIFICATIONSSCREEN: {
          if("layout/sandbox_notifications_screen_0".equals(tag)) {
            return new MessageEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_notifications_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXPERMISSIONITEM: {
          if("layout/sandbox_permission_item_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXPERMISSIONSSCREEN: {
          if("layout/sandbox_permissions_screen_0".equals(tag)) {
            return new SettingsFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_permissions_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXSNACKBARSSCREEN: {
          if("layout/sandbox_snackbars_screen_0".equals(tag)) {
            return new FilterFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_snackbars_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXSYSTEMUISCREEN: {
          if("layout/sandbox_systemui_screen_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_systemui_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXTEXTAPPEARANCESSCREEN: {
          if("layout/sandbox_text_appearances_screen_0".equals(tag)) {
            return new ScrollContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_text_appearances_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXTHEMESSCREEN: {
          if("layout/sandbox_themes_screen_0".equals(tag)) {
            // Last index, 35, the highest value the lookup holds.
            return new CheckBoxScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_themes_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gives 0, meaning the id is not one of the 35 layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so an empty array is never indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only views[0] is checked for a tag. The other views are not read, and
    // null follows even when the tag is present.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this form never builds a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  /**
   * No id name table is kept in this mapper, so any id, including 0, gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
