/*
 * Base binding for a layout that shows a drawable illustration. It keeps the bound item and
 * inflates LayoutIds.abstractImage through the data binding library, while a subclass turns the
 * item into the image it shows.
 */
package app.ui.binding2;

import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    /**
     * Item stored by setItem; when it is null the subclass binds a resource id of 0.
     */
    protected app.onboarding.Illustration.DrawableIllustration item;

    protected AbstractImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(app.onboarding.Illustration.DrawableIllustration item);

    public static AbstractImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AbstractImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.abstractImage, root, attachToRoot, bindingComponent);
    }
}
