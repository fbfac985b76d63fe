/*
 * Abstract base for the detail card layout binding. It holds the card's six views as public fields
 * plus the StatementListItem view model, and its static inflate methods build the concrete binding
 * from LayoutIds.detailCard.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.statements.LayoutIds;
import app.statements.StatementListItem;

public abstract class DetailCardBinding extends ViewDataBinding {
    public final TextView actionText;
    public final TextView detailText;
    public final View divider;
    public final TextView labelText;
    public final ConstraintLayout root;
    protected StatementListItem viewModel;
    public final TextView valueText;

    /**
     * Subclasses pass the views in this order after mapping them from the inflated layout; the
     * fields are set once here and never reassigned.
     */
    protected DetailCardBinding(Object bindingComponent, View view, int localFieldCount, View divider, ConstraintLayout root, TextView labelText, TextView valueText, TextView detailText, TextView actionText) {
        super(bindingComponent, view, localFieldCount);
        this.divider = divider;
        this.root = root;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.actionText = actionText;
    }

    public static DetailCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the library's default binding component; inflateWithComponent casts the inflated
        // binding to this type.
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailCardBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (DetailCardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.detailCard, viewGroup, attachToParent, component);
    }
}
