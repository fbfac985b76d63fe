/*
 * Binds a LottieIllustration to a single LottieAnimationView by setting its animation asset and
 * repeat count. Setters and invalidateAll mark dirty bits under the binding's lock and request a
 * rebind. executeBindings later takes and clears those bits, and writes the view only when bit 0x1
 * (item changed) or bit 0x2 (full invalidation) is set.
 */
package app.ui.binding2;

import app.screen.BindingVariables;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AnimationBinding extends AbstractAnimationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final com.airbnb.lottie.LottieAnimationView animationView;
    private long mDirtyFlags = -1L;

    public AnimationBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view slot from the root; with no included layouts and no id map, slot 0 holds
        // the tagged animation view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[0];
        // Clears the binding tag left on the view once it has been mapped.
        this.animationView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass writes the view even before any item is set.
        invalidateAll();
    }

    static {
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((app.onboarding.Illustration.LottieIllustration) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(app.onboarding.Illustration.LottieIllustration Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemRepeatCount = 0;
        app.onboarding.Illustration.LottieIllustration item = this.item;
        java.lang.String itemAssetAnimationJson = null;
        // Example: a fresh binding given an item holds 0x2|0x1 = 0x3 and binds it. A null item
        // binds a null asset and a repeat count of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.assetAnimationJson
                itemAssetAnimationJson = item.getAssetAnimationJson();
                // read item.repeatCount
                itemRepeatCount = item.getRepeatCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.animationView.setAnimation(itemAssetAnimationJson);
            this.animationView.setRepeatCount(itemRepeatCount);
        }
    }

}
