/*
 * Abstract base for the payment settings screen binding; it exposes the toolbar view and holds the
 * PaymentSettingsViewModel that subclasses assign.
 */
package app.payment.ui;

import app.payments.PaymentSettingsViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class SettingsToolbarBinding extends ViewDataBinding {
    public final ToolbarView toolbar;
    protected PaymentSettingsViewModel viewModel;

    protected SettingsToolbarBinding(Object obj, View root, int i, ToolbarView toolbarView) {
        super(obj, root, i);
        this.toolbar = toolbarView;
    }
}
