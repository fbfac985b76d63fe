/*
 * Abstract base that holds the list and toolbar views of a toolbar-with-list layout, plus a
 * protected slot for an AccountBonusHistoryViewModel that ToolbarBubbleListBinding fills in
 * setViewModel and reads when binding.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bonus.history.AccountBonusHistoryViewModel;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ToolbarView toolbar;

    protected AccountBonusHistoryViewModel viewModel;

    protected ToolbarListBinding(Object component, View root, int localFieldCount,
                                 RecyclerView recyclerView,
                                 ToolbarView toolbar) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
