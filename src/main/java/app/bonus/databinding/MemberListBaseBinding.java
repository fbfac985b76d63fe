/*
 * Holds the list and toolbar views shared by member list bindings, fixed at construction, and the
 * FeatureViewModel field mMember that a subclass assigns. localFieldCount sets how many observable
 * slots the binding base class reserves.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.titles.FeatureViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class MemberListBaseBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final ToolbarView toolbar;
    protected FeatureViewModel mMember;

    protected MemberListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }

}
