/*
 * Abstract binding with no view fields of its own, holding only a nullable IndexBadgeViewModel for
 * subclasses. Both inflate overloads inflate layout LayoutIds.c, the shorter one with the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemCardBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Subclasses assign this in their setter and read it while binding; it can be null.
     */
    @Nullable
    protected newsfeed.ui.IndexBadgeViewModel viewModel;

    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The inflated binding is cast to this type and fails with ClassCastException if it is
        // another class.
        return ((ItemCardBinding)inflateInternal(inflater, app.coupon.LayoutIds.c, root, attachToRoot, component));
    }
}
