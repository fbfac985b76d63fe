/*
 * Binds a container that holds an InfoBannerView to the SandboxBannersViewModel kept in the
 * inherited vm field. setVm and the model's property notifications set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, shows or hides the banner from
 * isInfoBannerShown, and wires the banner's close and link callbacks to the model. Two reusable
 * Function0 adapters forward those callbacks to dismissInfoBanner and onInfoBannerLinkClick.
 * System UI styling and inset padding are applied to the container only on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.InfoBannerView;
import com.ixtafen.core.ui.SystemUiControllerKt;

public class InfoBannerBinding extends BaseViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final InfoBannerView bannerView;
    /**
     * Created lazily on the first pass that has a model, then reused on later passes and rebound
     * to the current model each time.
     */
    private LinkAction linkAction;
    private CloseAction closeAction;
    /**
     * Bit 0x1 means the model was replaced or all its properties changed, 0x2 that infoBannerShown
     * changed, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public InfoBannerBinding(DataBindingComponent _bindingComponent, View _root) {
        // Two views are mapped: the LinearLayout root at index 0 and the banner at index 1.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private InfoBannerBinding(DataBindingComponent _bindingComponent, View _root, Object[] _refs) {
        // One observed field, the model at local field 0.
        super(_bindingComponent, _root, 1
        );
        this.container = (LinearLayout) _refs[0];
        this.container.setTag(null);
        this.bannerView = (InfoBannerView) _refs[1];
        this.bannerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((sandbox.banners.SandboxBannersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(sandbox.banners.SandboxBannersViewModel Vm, int fieldId) {
        if (fieldId == app.sandbox.di.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == app.sandbox.di.BindingIds.infoBannerShown) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setVm((sandbox.banners.SandboxBannersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(sandbox.banners.SandboxBannersViewModel Vm) {
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.sandbox.di.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.isInfoBannerShown()
        boolean vmIsInfoBannerShown = false;
        // vm
        sandbox.banners.SandboxBannersViewModel vm = this.vm;
        LinkAction vmOnLinkAction = null;
        CloseAction vmOnCloseAction = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The actions depend only on which model is set, so an infoBannerShown change alone
            // (0x2) does not rebind them.
            if ((dirtyFlags & 0x5L) != 0 && vm != null) {

                if (linkAction == null) {
                    linkAction = new LinkAction();
                }
                // bind returns the adapter itself for a non-null model, so the banner's link
                // callback reaches this model.
                vmOnLinkAction = linkAction.bind(vm);
                if (closeAction == null) {
                    closeAction = new CloseAction();
                }
                vmOnCloseAction = closeAction.bind(vm);
            }
            // A null model leaves the shown flag false, and setVisibleIf receives that value
            // below.
            if (vm != null) {
                // read vm.isInfoBannerShown()
                vmIsInfoBannerShown = vm.isInfoBannerShown();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            SystemUiControllerKt.setSystemUiRegular(this.container, true)
            ;WindowInsetsKt.applyWindowInsetsPadding(this.container, Boolean.valueOf(true), null, null, false, false)
            ;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.bannerView, vmIsInfoBannerShown);
        }
        // This block also runs when vm is null; both actions then stay null, so the banner gets
        // null callbacks rather than ones bound to an earlier model.
        if ((dirtyFlags & 0x5L) != 0) {

            this.bannerView.setOnCloseAction(vmOnCloseAction);
            this.bannerView.setOnLinkAction(vmOnLinkAction);
        }
    }

    /**
     * Adapter that lets the banner's Kotlin link callback call into the model; it returns null as
     * its Unit result.
     */
    public static class LinkAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private sandbox.banners.SandboxBannersViewModel vm;
        public kotlin.Unit invoke() {
            vm.onInfoBannerLinkClick();
            return null;
        }
        public LinkAction bind(sandbox.banners.SandboxBannersViewModel value) {
            this.vm = value;
            // Returns itself so that the caller can pass the result straight to the banner.
            return (value == null) ? null : this;
        }
    }

    /**
     * Follows the same pattern as LinkAction but forwards the banner's close callback to
     * dismissInfoBanner.
     */
    public static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private sandbox.banners.SandboxBannersViewModel vm;
        public kotlin.Unit invoke() {
            vm.dismissInfoBanner();
            return null;
        }
        public CloseAction bind(sandbox.banners.SandboxBannersViewModel value) {
            this.vm = value;
            return (value == null) ? null : this;
        }
    }
}
