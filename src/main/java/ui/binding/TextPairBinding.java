/*
 * Abstract base for the text pair layout binding, holding its two TextViews and the LabelTextItem
 * view model. The static inflate methods inflate LayoutIds.textPair and cast the resulting binding
 * to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.statements.LayoutIds;
import profile.ui.LabelTextItem;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    protected LabelTextItem viewModel;

    /**
     * Fields are assigned once here from the views a subclass maps from the layout.
     */
    protected TextPairBinding(Object bindingComponent, View view, int localFieldCount, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, view, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static TextPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default binding component from DataBindingUtil and otherwise behaves like
        // inflateWithComponent.
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextPairBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (TextPairBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.textPair, viewGroup, attachToParent, component);
    }
}
