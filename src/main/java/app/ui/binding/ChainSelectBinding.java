/*
 * Abstract binding for a row that holds a root layout, a chain image, a name text and a radio
 * button, plus a nullable ChainItem model that subclasses fill in and read. Both inflate overloads
 * inflate layout LayoutIds.f, and the shorter one passes the library's default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ChainSelectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.ixtafen.stores.ui.ChainImageView chainImage;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.RadioButton selectButton;
    /**
     * Left null until a subclass setter assigns it, so binding code must handle a missing model.
     */
    @Nullable
    protected app.listing.ChainItem viewModel;

    protected ChainSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.ixtafen.stores.ui.ChainImageView chainImage
        , android.widget.TextView nameView
        , android.widget.RadioButton selectButton
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.rootLayout = rootLayout;
        this.chainImage = chainImage;
        this.nameView = nameView;
        this.selectButton = selectButton;
    }
    @NonNull
    public static ChainSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChainSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type, so a layout whose binding is of another class fails
        // with ClassCastException.
        return ((ChainSelectBinding)inflateInternal(inflater, app.coupon.LayoutIds.f, root, attachToRoot, component));
    }
}
