/*
 * Abstract base for the contact screen binding that keeps the bound view model and a final
 * reference to each of eighteen views, all assigned once in the constructor. A subclass passes the
 * views in the constructor's parameter order, which differs from the field order, and hands the
 * count of observed fields on to ViewDataBinding.
 */
package app.ui2;

import contactus.ContactUsViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ScreenBinding extends ViewDataBinding {
    /**
     * Starts null and is set by the subclass; binding passes and click handling read it.
     */
    protected ContactUsViewModel viewModel;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final View extraText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Group progressGroup;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Group closeGroup;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView middleDivider;
    @NonNull
    public final TextView extraSubText;

    /**
     * Views are matched by position, not name, so a view of the right type passed in the wrong
     * slot still compiles but is stored in the wrong field. localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected ScreenBinding(Object bindingComponent, View root, int localFieldCount, View bottomDivider,
            Group closeGroup, TextView subtitleText, TextView captionText, View topDivider,
                            Button primaryButton, Group progressGroup, TextView headerText, TextView footerText,
                            TextView actionText, TextView bodyText, ToolbarView toolbar, TextView secondaryText,
                            View extraText, Button secondaryButton, Group detailsGroup, TextView extraSubText,
                            TextView middleDivider) {
        // Must come first, as Java requires; ViewDataBinding uses the count to size its table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.closeGroup = closeGroup;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.topDivider = topDivider;
        this.primaryButton = primaryButton;
        this.progressGroup = progressGroup;
        this.headerText = headerText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        this.secondaryButton = secondaryButton;
        this.detailsGroup = detailsGroup;
        this.extraSubText = extraSubText;
        this.middleDivider = middleDivider;
    }
}
