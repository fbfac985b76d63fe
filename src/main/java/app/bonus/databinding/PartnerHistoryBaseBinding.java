/*
 * Holds the list and toolbar views of a partner bonus history screen, fixed at construction. It
 * also holds the PartnerBonusHistoryViewModel field mPartnerHistory, which a subclass assigns and
 * reads while binding.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.bonus.history.partner.PartnerBonusHistoryViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class PartnerHistoryBaseBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final ToolbarView toolbar;
    protected PartnerBonusHistoryViewModel mPartnerHistory;

    protected PartnerHistoryBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }

}
