/*
 * Abstract base holding the label, left icon and right icon views plus the current view model for
 * icon-row bindings. Subclasses such as ScannerDetailBinding pass the mapped views to the
 * constructor and implement setViewModel.
 */
package app.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.scanner.base.BaseScannerViewModel;

public abstract class ScannerIconBaseBinding extends ViewDataBinding {
    public final TextView label;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    protected BaseScannerViewModel viewModel;

    protected ScannerIconBaseBinding(Object owner, View root, int i, TextView label, ImageView leftIcon, ImageView rightIcon) {
        super(owner, root, i);
        this.label = label;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setViewModel(BaseScannerViewModel viewModel);
}
