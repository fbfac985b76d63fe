/*
 * Declares the title and subtitle handles and the PatronageDetailItem slot for a two-line layout,
 * inflates that layout through the data-binding library, and requires subclasses to provide
 * setViewModel.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ralmefen.patronage2.PatronageDetailItem;
import app.navigation3.LayoutIds;

public abstract class TitleBinding2 extends androidx.databinding.ViewDataBinding {
    protected PatronageDetailItem viewModel;

    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The first view becomes the title and the second the subtitle.
     */
    protected TitleBinding2(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * z is the attach-to-root flag given to the inflater, and the result is cast to this type, so
     * the layout id must map to a binding of this class.
     */
    @Deprecated
    public static TitleBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (TitleBinding2) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TITLE_2,
                viewGroup, z, obj);
    }

    public static TitleBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(PatronageDetailItem patronageDetailItem);
}
