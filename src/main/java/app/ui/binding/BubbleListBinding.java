/*
 * Holds the views of a list screen (root ConstraintLayout, loading view and RecyclerView) and the
 * SectionedViewModel they display; BubbleListBindingImpl sets the model and fills the views from
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.BubbleLoadView;

import sections.SectionedViewModel;

public abstract class BubbleListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final BubbleLoadView bubbleLoadView;

    public final RecyclerView itemList;

    /**
     * Assigned by BubbleListBindingImpl.setSummaryViewModel and read in its executeBindings; may
     * be null.
     */
    protected SectionedViewModel viewModel;

    protected BubbleListBinding(Object bindingComponent, View root, int localFieldCount,
                                ConstraintLayout rootLayout, BubbleLoadView bubbleLoadView,
                                RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.bubbleLoadView = bubbleLoadView;
        this.itemList = itemList;
    }

}
