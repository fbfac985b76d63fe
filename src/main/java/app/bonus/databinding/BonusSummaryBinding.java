/*
 * Holds direct references to the views of a bonus summary layout (header texts, money amounts,
 * dividers, icons, two lists, a progress member view, a summary view and a toolbar) plus a slot
 * for a BonusOverviewViewModel. The class is abstract with a protected constructor, so a subclass
 * must supply every view already found in the inflated layout and pass the component, root and
 * observed-field count on to ViewDataBinding. All view fields are final, so the references are
 * fixed at construction, and there is no setter or binding logic here.
 */
package app.bonus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bonus.overview.BonusOverviewViewModel;

import com.ixtafen.bonus.view.BonusProgressMemberView;
import com.ixtafen.bonus.view.BonusSummaryView;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.MoneyTextView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class BonusSummaryBinding extends ViewDataBinding {

    public final MoneyTextView amountText;

    public final MoneyTextView balanceText;

    public final TextView countText;

    public final DividerView bottomDivider;

    public final LinearLayout headerLayout;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final RecyclerView membersList;

    public final BonusProgressMemberView progressMember;

    public final RecyclerView summaryList;

    public final BonusSummaryView summaryView;

    public final TextView subtitleText;

    public final DividerView topDivider;

    public final TextView titleText;

    public final ToolbarView toolbar;

    /**
     * Left for subclasses to store the bound model; nothing in this class reads or writes it, so
     * it stays null unless a subclass sets it.
     */
    protected BonusOverviewViewModel viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * views positionally in this order; swapping two arguments of the same type, such as the two
     * MoneyTextView or the two DividerView values, would still compile but bind the wrong views.
     */
    protected BonusSummaryBinding(Object component, View root, int localFieldCount,
                                  TextView titleText,
                                  TextView subtitleText,
                                  MoneyTextView amountText,
                                  MoneyTextView balanceText,
                                  DividerView topDivider,
                                  DividerView bottomDivider,
                                  LinearLayout headerLayout,
                                  TextView count,
                                  BonusProgressMemberView progressMember,
                                  RecyclerView membersList,
                                  RecyclerView summaryList,
                                  BonusSummaryView summaryView,
                                  ImageView iconLeft,
                                  ImageView iconRight,
                                  ToolbarView toolbar) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerLayout = headerLayout;
        // The parameter named count is stored in countText.
        this.countText = count;
        this.progressMember = progressMember;
        this.membersList = membersList;
        this.summaryList = summaryList;
        this.summaryView = summaryView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.toolbar = toolbar;
    }

}
