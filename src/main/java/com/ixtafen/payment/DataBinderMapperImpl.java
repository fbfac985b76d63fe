/*
 * Maps five payment layouts, each identified by a resource id, to binding objects built over the
 * inflated root view, and lists six other modules' mappers as dependencies. A static table assigns
 * local numbers 1 to 5 at class load. getDataBinder uses that number to choose a case, and the
 * case accepts only its layout's exact tag. Ids outside the table return null, while a mapped id
 * with a missing or wrong tag throws.
 */
package com.ixtafen.payment;

import app.payment.PaymentBindingIds;

import app.databinding2.AnimatedTextBinding2;
import app.databinding2.AnimatedTextItemBinding;
import app.databinding2.MoneyItemViewBinding;
import app.databinding2.PinCodeScreenBinding;
import app.databinding2.SwipeToPayBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to local case number. Numbers start at 1 because get answers 0 for an id that was
   * never put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(PaymentBindingIds.payment_mobile_pay_processing_screen, 1);
    layoutIds.put(PaymentBindingIds.payment_option_item, 2);
    layoutIds.put(PaymentBindingIds.payment_options_screen, 3);
    layoutIds.put(PaymentBindingIds.payment_pin_code_screen, 4);
    layoutIds.put(PaymentBindingIds.payment_processing_screen, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Fresh list per call, sized to the six mappers added.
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
    // Example: an id absent from the table gives 0, fails the test below, and the method returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a null tag on any mapped layout throws
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The pairing of layout to binding class comes only from these cases;
      // payment_options_screen, for instance, yields SwipeToPayBinding2.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/payment_mobile_pay_processing_screen_0".equals(tag)) {
            return new AnimatedTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_mobile_pay_processing_screen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/payment_option_item_0".equals(tag)) {
            return new MoneyItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_option_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/payment_options_screen_0".equals(tag)) {
            return new SwipeToPayBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_options_screen is invalid. Received: " + tag);
        }
        case  4: {
          // Example: payment_pin_code_screen maps to 4, and the tag
          // "layout/payment_pin_code_screen_0" returns a PinCodeScreenBinding. Any other tag
          // throws below, naming the received tag.
          if ("layout/payment_pin_code_screen_0".equals(tag)) {
            return new PinCodeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_pin_code_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/payment_processing_screen_0".equals(tag)) {
            return new AnimatedTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_processing_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table. Every case from 1 to 5 returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Only view[0] is examined, and only for a mapped id. Every path that does not throw returns
    // null.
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
    // Always null, so no binding-id names come from this mapper.
    return null;
  }
}
