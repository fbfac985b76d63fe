/*
 * Creates binding objects for eight payment-settings layouts from a layout resource id and the
 * inflated root view, and lists five other modules' mappers as dependencies. The static block
 * fills the id table once, assigning local numbers 1 to 8. getDataBinder looks up the number,
 * rejects a null root tag, and then lets the matching case compare the tag to that layout's exact
 * string. An id not in the table returns null, and a wrong tag for a mapped id throws
 * IllegalArgumentException.
 */
package com.ixtafen.paymentsettings;

import paymentsettingslayouts.LayoutIds;

import app.payment.ui.ChangePinCodeScreenBinding;
import app.payment.ui.CreditCardActionsBinding;
import app.payment.ui.MobilePayCellBinding;
import app.payment.ui.PaymentSettingsBinding;
import app.payment.ui.PaymentSettingsBiometricToggleBinding;
import app.payment.ui.PaymentSettingsCellAddCardBinding;
import app.payment.ui.PaymentSettingsCellBlockCardBinding;
import app.payment.ui.PaymentSettingsCellChangePinBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local case number, sized for the eight entries below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // The local numbers must stay positive and distinct. A missing key reads as 0, and each number
    // has its own case in the switch.
    layoutIds.put(LayoutIds.change_pin_code_screen, 1);
    layoutIds.put(LayoutIds.payment_settings_biometric_toggle, 2);
    layoutIds.put(LayoutIds.payment_settings_cell_add_card, 3);
    layoutIds.put(LayoutIds.payment_settings_cell_block_card, 4);
    layoutIds.put(LayoutIds.payment_settings_cell_change_pin, 5);
    layoutIds.put(LayoutIds.payment_settings_cell_credit_card, 6);
    layoutIds.put(LayoutIds.payment_settings_cell_mobilepay, 7);
    layoutIds.put(LayoutIds.payment_settings_screen, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Built anew on each call. The capacity of 5 matches the mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that was never put returns 0, so the whole block is skipped and the result is
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Runs before the switch, so for every mapped layout a missing tag throws here, not in a
      // case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These cases alone decide which binding class each layout receives.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/change_pin_code_screen_0".equals(tag)) {
            return new ChangePinCodeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_pin_code_screen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/payment_settings_biometric_toggle_0".equals(tag)) {
            return new PaymentSettingsBiometricToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_biometric_toggle is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/payment_settings_cell_add_card_0".equals(tag)) {
            return new PaymentSettingsCellAddCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_cell_add_card is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/payment_settings_cell_block_card_0".equals(tag)) {
            return new PaymentSettingsCellBlockCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_cell_block_card is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/payment_settings_cell_change_pin_0".equals(tag)) {
            return new PaymentSettingsCellChangePinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_cell_change_pin is invalid. Received: " + tag);
        }
        case  6: {
          // Example: payment_settings_cell_credit_card maps to 6, and only the tag
          // "layout/payment_settings_cell_credit_card_0" returns a CreditCardActionsBinding. The
          // tag "layout/payment_settings_cell_credit_card_1" throws below.
          if ("layout/payment_settings_cell_credit_card_0".equals(tag)) {
            return new CreditCardActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_cell_credit_card is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/payment_settings_cell_mobilepay_0".equals(tag)) {
            return new MobilePayCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_cell_mobilepay is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/payment_settings_screen_0".equals(tag)) {
            return new PaymentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_settings_screen is invalid. Received: " + tag);
        }
      }
    }
    // Only unmapped ids get here, because each of cases 1 to 8 returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Checks the first view alone, and only for a mapped id. Apart from that throw, this overload
    // returns null for every input.
    if(layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Null for every id, so this mapper names no binding ids.
    return null;
  }
}
