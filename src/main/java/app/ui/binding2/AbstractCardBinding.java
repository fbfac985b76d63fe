/*
 * Base binding for a card layout. It keeps final references to the card's text, image and layout
 * views, captured once when a subclass is built, and an OverlayStyle whose values a subclass
 * writes into those views. inflate builds an instance from LayoutIds.abstractCard and casts the
 * library's binding to this type.
 */
package app.ui.binding2;

import app.screen.LayoutIds;
import app.dialogs.OverlayStyle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final android.widget.TextView actionView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView priceView;
    public final android.widget.ImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout footerLayout;
    /**
     * Style stored by setViewModel; when it is null the subclass passes null or false to every
     * view adapter.
     */
    protected OverlayStyle viewModel;

    /**
     * The views arrive in a fixed parameter order that differs from the field order. A subclass
     * must pass them in exactly this order, or views land in the wrong fields.
     */
    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView actionView, android.widget.TextView subtitleView, android.widget.TextView priceView, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.ImageView iconView, android.widget.TextView titleView, android.widget.LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(OverlayStyle viewModel);

    public static AbstractCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AbstractCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.abstractCard, root, attachToRoot, bindingComponent);
    }
}
