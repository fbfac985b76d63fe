/*
 * Concrete binding for the header over checked items, built on ImageLabelBinding. It watches a
 * ToggleTitleItem in observable slot 0 and sets dirty bits when the item is replaced or its
 * checked, arrowRotation or animated properties change. On the next pass it writes the title into
 * labelText and the arrow angle into iconImage. A click on the root calls toggleChecked on
 * whichever item is bound at that moment.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.listitems.ToggleTitleItem;
import com.ixtafen.core.resources.TextResource;
import shoppinglist.BR;
import shoppinglist.StateConfig;

/**
 * Binds a ToggleTitleItem (the header over the checked items): its title, the arrow turned as the
 * item says (animated when the item asks), and a click that toggles it.
 */
public class CheckedTitleItemBinding extends ImageLabelBinding {

    // dirty flag
    private long dirtyFlags = -1;

    public CheckedTitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 3 slots: 0 is the root, 1 the label and 2
        // the arrow image. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CheckedTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observable slot, number 0, which holds the
        // ToggleTitleItem.
        super(bindingComponent, root, 1, (TextView) bindings[1], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.iconImage.setTag(null);
        // The lambda reads viewModel when the click happens, not when it is built, so it acts on
        // the item bound at click time. With no item bound, the click does nothing.
        root.setOnClickListener(v -> {
            ToggleTitleItem item = this.viewModel;
            if (item != null) {
                item.toggleChecked();
            }
        });
        setRootTag(root);
        // Schedules the first pass. invalidateAll replaces the initial -1 with 0x2, so the views
        // get written even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (StateConfig.viewModel == variableId) {
            setViewModel((ToggleTitleItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ToggleTitleItem viewModel) {
        // Registering the item in slot 0 is what makes its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with one of these four property ids marks the binding dirty. Any other
        // change returns false and schedules nothing.
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.checked || fieldId == BR.arrowRotation || fieldId == BR.animated)) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the bits under the lock. A bit set by setViewModel or
            // onFieldChange while this pass runs is then kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToggleTitleItem viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            TextResource title = viewModel != null ? viewModel.getTitle() : null;
            ViewAdaptersKt.setTextResource(labelText, title);
            // With no item the title becomes null and the arrow resets to 0 degrees.
            float rotation = viewModel != null ? viewModel.getArrowRotation() : 0f;
            // animate() turns the arrow from its current angle to the target, for example from 0
            // to 180, over the animator's default duration. setRotation jumps to the target at
            // once.
            if (viewModel != null && viewModel.getAnimated()) {
                iconImage.animate().rotation(rotation);
            } else {
                iconImage.setRotation(rotation);
            }
        }
    }
}
