/*
 * Abstract data-binding base for the bubble-load layout, exposing its BubbleLoadView and inflating
 * through LayoutIds.BUBBLE_LOAD. The three-argument inflate supplies the default binding component
 * to the deprecated four-argument form.
 */
package app.ui.binding2;

import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.BubbleLoadView;

public abstract class BubbleLoadBinding extends ViewDataBinding {

    /**
     * The layout's root view, handed in by the subclass constructor from its mapped bindings and
     * public for callers to use.
     */
    public final BubbleLoadView loadView;

    protected BubbleLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BubbleLoadView loadView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadView = loadView;
    }

    public static BubbleLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BubbleLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.BUBBLE_LOAD, root, attachToRoot, bindingComponent);
    }

}
