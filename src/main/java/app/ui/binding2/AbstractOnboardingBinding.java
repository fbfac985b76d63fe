/*
 * Base binding for the onboarding screen. It exposes the root layout, page dots, link button,
 * action button and toolbar as final fields, and holds the OnboardingViewModel that a subclass
 * observes and binds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractOnboardingBinding extends ViewDataBinding {

    /**
     * Observed view model; a subclass registers it so that its property changes mark views for
     * rebinding.
     */
    protected app.onboarding.OnboardingViewModel viewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.ixtafen.core.ui.DotsIndicator indicator;
    public final com.ixtafen.core.ui.LinkButton linkButton;
    public final android.widget.Button actionButton;
    public final com.ixtafen.core.ui.toolbars.ToolbarView toolbar;

    protected AbstractOnboardingBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.ixtafen.core.ui.DotsIndicator indicator, com.ixtafen.core.ui.LinkButton linkButton, android.widget.Button actionButton, com.ixtafen.core.ui.toolbars.ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.linkButton = linkButton;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
}
