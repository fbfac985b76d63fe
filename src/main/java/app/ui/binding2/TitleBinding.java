/*
 * Abstract data-binding base for the title layout, holding a TextItem and exposing its single
 * TextView, inflated through LayoutIds.TITLE. The three-argument inflate supplies the default
 * binding component to the deprecated four-argument form.
 */
package app.ui.binding2;

import app.months.TextItem;
import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    protected TextItem data;

    /**
     * The layout's only view, handed in by the subclass constructor and rebound from the
     * TextItem's text.
     */
    public final TextView textView;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.TITLE, root, attachToRoot, bindingComponent);
    }

}
