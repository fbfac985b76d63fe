/*
 * Declares a binding for the titleText layout that carries only a group title view model, plus
 * static factories that inflate that layout and cast the result to this type. The concrete
 * subclass supplies the views and applies the model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TitleTextBinding extends androidx.databinding.ViewDataBinding {


    protected app.coupons5.CouponGroupTitleViewModel viewModel;

  protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
    Object componentRef ) {
        return (TitleTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.coupon.LayoutIds.titleText, root, attachToRoot, componentRef);
    }
}
