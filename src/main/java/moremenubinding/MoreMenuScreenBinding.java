package moremenubinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding2.ViewAdaptersKt;
import app.moremenu2.BR;
import app.moremenu2.BaseMoreMenuViewModel;
import app.ui.support.RecyclerViewExtensionsKt;
import listadapter.DiffItem;
import menubinding.MoreMenuBinding;

/**
 * Binds more_menu_screen: the menu items into the list (whose adapter the fragment sets) and the
 * progress bar to the view model's inProgress. Dirty bits: 0x1 view model replaced, 0x2 inProgress
 * changed, 0x4 full rebind.
 */
public class MoreMenuScreenBinding extends MoreMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public MoreMenuScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MoreMenuScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (ProgressBar) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (327 == variableId) {
            setViewModel((BaseMoreMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseMoreMenuViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.inProgress) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseMoreMenuViewModel viewModel = this.viewModel;
        List<DiffItem> menuItems = null;
        boolean inProgress = false;
        if (viewModel != null) {
            if ((dirtyFlags & 0x5L) != 0) {
                menuItems = viewModel.getMenuItems();
            }
            inProgress = viewModel.isInProgress();
        }
        if ((dirtyFlags & 0x5L) != 0 && menuItems != null) {
            RecyclerViewExtensionsKt.setItems(this.recyclerView, menuItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.progressBar, inProgress);
        }
    }
}
