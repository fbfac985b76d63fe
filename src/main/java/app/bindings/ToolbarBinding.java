/*
 * Declares the toolbar, the title, subtitle and detail text views, the content container and the
 * AboutMemberLegendViewModel slot for a legend screen whose subclass binds them.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ralmefen.about.AboutMemberLegendViewModel;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout contentLayout;
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ToolbarView toolbarView;

    protected AboutMemberLegendViewModel viewModel;

    /**
     * Argument order is title, container, subtitle, detail, toolbar, which is not the field order.
     */
    protected ToolbarBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout,
            TextView textView2, TextView textView3, ToolbarView toolbarView) {
        super(obj, view, i);
        this.titleView = textView;
        this.contentLayout = linearLayout;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.toolbarView = toolbarView;
    }
}
