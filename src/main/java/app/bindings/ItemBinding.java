/*
 * Holds the nullable CouponGroupTitleViewModel for item-layout bindings and inflates
 * LayoutIds.item through the data-binding library, casting the result. It declares no views and no
 * setter; TitleBinding supplies setTitleItem.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coupon.ui.CouponGroupTitleViewModel;
import app.navigation3.LayoutIds;

public abstract class ItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected CouponGroupTitleViewModel item;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Uses the default binding component. The cast requires LayoutIds.item to map to an
     * ItemBinding subclass.
     */
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item, root, attachToRoot, bindingComponent);
    }
}
