/*
 * Abstract base for bindings with no shared child views; it keeps the current view model for
 * subclasses such as ScannerButtonBinding2, which implement setViewModel.
 */
package app.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.scanner.base.BaseScannerViewModel;

public abstract class BaseScannerBinding extends ViewDataBinding {
    protected BaseScannerViewModel viewModel;

    protected BaseScannerBinding(Object owner, View root, int localFieldCount) {
        super(owner, root, localFieldCount);
    }

    public abstract void setViewModel(BaseScannerViewModel viewModel);
}
