/*
 * Binds a CategoryItem to a category row, putting its name into nameView and its value into the
 * label view. setViewModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears both
 * bits and, if either was set, reads both texts and applies them. The item is not observed, so
 * edits inside it appear only after another setViewModel or invalidateAll.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.list.items.CategoryItem;
import bonusmodule.BR;
import com.ixtafen.core.resources.TextResource;

public class TextResourcePairBinding extends TextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final LinearLayout rootLayout;
    
    private final TextView nameView;

    private long dirtyFlags = -1L;

    public TextResourcePairBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root layout 0, name 1 and, at 2, the TextView passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private TextResourcePairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.label.setTag(null);
        // Tags are cleared first and the binding is stored on the root last, so no later
        // setTag(null) can overwrite it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so there is never a field change to handle.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean true_;
        if (BR.viewModel == variableId) {
            setViewModel((CategoryItem) variable);
            true_ = true;
        } else {
            true_ = false;
        }
        return true_;
    }

    public void setViewModel(CategoryItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItem viewModel = this.mViewModel;
        TextResource categoryValue = null;
        TextResource categoryName = null;
        long viewModelValue = dirtyFlags & 0x3L;
        // 0x3 matches a new item (0x1) or a full rebind (0x2); with a null item both texts stay
        // null, and null is what gets pushed to both views.
        if (viewModelValue != 0) {
            if (viewModel != null) {
                categoryValue = viewModel.getCategoryValue();
                categoryName = viewModel.getCategoryName();
            }
        }
        if (viewModelValue != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.nameView, categoryName);
            ViewAdaptersKt.setTextResourceSpannable(this.label, categoryValue);
        }
    }
}
