/*
 * Base binding for a layout that shows a Lottie illustration. It holds the bound item and inflates
 * the layout through the data binding library, and a concrete subclass pushes the item's values
 * into its views.
 */
package app.ui.binding2;

import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAnimationBinding extends ViewDataBinding {

    /**
     * Item stored by the subclass's setItem and read by it when bindings run.
     */
    protected app.onboarding.Illustration.LottieIllustration item;

    protected AbstractAnimationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(app.onboarding.Illustration.LottieIllustration item);

    public static AbstractAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AbstractAnimationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.abstractAnimation, root, attachToRoot, bindingComponent);
    }
}
