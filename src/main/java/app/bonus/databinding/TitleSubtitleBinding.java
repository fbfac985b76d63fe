/*
 * Abstract binding for a title-and-subtitle layout that carries a TitleItem and offers static
 * inflate helpers. The first helper supplies the default DataBindingComponent; the deprecated one
 * inflates the layout named by BonusBindingIds.titleSubtitleLayout and casts the result to this
 * type.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bonus.BonusBindingIds;
import app.feature.titles.TitleItem;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    protected TitleItem item;

    protected TitleSubtitleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TitleSubtitleBinding) ViewDataBinding.inflateInternal(inflater, BonusBindingIds.titleSubtitleLayout, root, attachToRoot, component);
    }

}
