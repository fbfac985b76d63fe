/*
 * Writes a group title view model's title into the layout's single TextView, which is also the
 * root view. setViewModel sets bit 1 and requests a rebind; executeBindings applies the title when
 * bit 1 or the invalidation bit 2 is set. No observable is registered, so a title change inside
 * the view model shows only after setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.view.View;

public class TitleTextBindingImpl extends TitleTextBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray includedViewIds = null;
  private final android.widget.TextView titleView;
  private long mDirtyFlags = -1L;
  public TitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, includedViewIds));
  }
  private TitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // With no includes and no id-only views, mapBindings returns a single slot holding the root
    // TextView.
    this.titleView = (android.widget.TextView) bindings[0];
    this.titleView.setTag(null);
    setRootTag(root);
    // invalidate flag and pending bindings
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so every notification is ignored and returns false.
    switch (localFieldId) {
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
        if (app.coupon.BindingVariables.viewModel == variableId) {
            setViewModel((app.coupons5.CouponGroupTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
    }

    public void setViewModel(app.coupons5.CouponGroupTitleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.coupons5.CouponGroupTitleViewModel viewModel = this.viewModel;
        com.ixtafen.core.resources.TextResource viewModelTitle = null;

        // Mask 3 covers both bits; a null view model leaves the title null, and that null is
        // passed on to the view.
        if ((dirtyFlags & 0x3L) != 0) {

                    if(viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelTitle);
        }
    }
}
