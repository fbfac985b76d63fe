/*
 * Abstract base holding the two text views and the current view model for text bindings.
 * ScannerResultBinding supplies the mapped views through the constructor and implements
 * setViewModel.
 */
package app.scanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.scanner.base.BaseScannerViewModel;

public abstract class ScannerTextBaseBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    protected BaseScannerViewModel viewModel;

    protected ScannerTextBaseBinding(Object owner, View root, int index, TextView firstText, TextView secondText) {
        super(owner, root, index);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(BaseScannerViewModel viewModel);
}
