/*
 * Binds the tab bar item layout. It keeps the icon, badge and title views handed to it, and the
 * Tab being shown. The layout is inflated through DataBindingUtil with the default binding
 * component. setViewModel is left abstract for a subclass, while getViewModel returns mViewModel,
 * which is null until something sets it.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dashboard.base.DataBindingIds;

/**
 * Binding of one tab of the dashboard's tab bar (layout tabbar_item): its icon, badge and title, bound to a
 * {@link Tab} as the viewModel variable.
 */
public abstract class TabItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final ImageView tabBadge;

    @NonNull
    public final TextView tabTitle;

    @Nullable
    protected Tab mViewModel;

    /**
     * The three views arrive already found in the inflated root and stay fixed for the binding's
     * lifetime.
     */
    protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView tabIcon, ImageView tabBadge, TextView tabTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon = tabIcon;
        this.tabBadge = tabBadge;
        this.tabTitle = tabTitle;
    }

    public abstract void setViewModel(@Nullable Tab viewModel);

    @Nullable
    public Tab getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns its generic type, so the inflated DataBindingIds.tabbar_item
        // binding comes back typed as TabItemBinding.
        return ViewDataBinding.inflateInternal(inflater, DataBindingIds.tabbar_item, root, attachToRoot, component);
    }
}
