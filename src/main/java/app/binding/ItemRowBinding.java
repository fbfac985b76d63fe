/*
 * Binds a dialog buttons layout to a Presenter: one label shows the presenter's label, and clicks
 * on the two buttons and the label are forwarded to the presenter. It reuses the base's buttons
 * and container and adds a private label from slot 2. Three ClickListener instances, each with its
 * own source id, call back into onItemClick, which looks up the current presenter and dispatches.
 * Bit 0x1 marks a presenter change and bit 0x2 a full invalidate; the listeners are attached only
 * on a full invalidate.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BR;
import listeners.radio.ClickListener;

public class ItemRowBinding extends DialogButtonsBinding implements ClickListener.ClickCallback {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map; all four views are found by binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView label;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * Each of the three listeners is built with this binding as its callback and a source id: 1, 2
     * or 3.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public ItemRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container, 1 the secondary button, 2 the label and 3 the primary
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The primary button comes from slot 3 and the secondary button from slot 1. The arguments
        // follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ClickListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is set by setPresenter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The BR.viewModel id supplies the presenter, and the value is cast to Presenter. Any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setPresenter((fenvetro.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable fenvetro.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterLabel = null;
        fenvetro.Presenter presenter = mPresenter;

        // The label is read when either bit is set. A null presenter leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // read presenter.label
                    presenterLabel = presenter.getLabel();
                }
        }
        // The listeners are attached only on a full invalidate. They read mPresenter when a click
        // happens, so a new presenter needs no re-attachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(thirdClickListener);
            this.secondaryButton.setOnClickListener(firstClickListener);
            this.label.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            text.TextBindingAdapters.setText(this.label, presenterLabel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read when the click happens, so clicks go to whatever was last set.
        // With a null presenter, the click is ignored.
        fenvetro.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // Source ids follow the listener wiring: 1 is the secondary button (onFirstClick), 2
            // is the label (onSecondClick) and 3 is the primary button (onThirdClick).
            switch(sourceId) {
                case 1: {
                    presenter.onFirstClick(callbackArg_0);
                    break;
                }
                case 2: {
                    presenter.onSecondClick(callbackArg_0);
                    break;
                }
                case 3: {
                    presenter.onThirdClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
