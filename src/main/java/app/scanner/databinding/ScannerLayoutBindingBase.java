package app.scanner.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The scanner screen (base_scanner_screen): the container the scanner's view goes into and the one a
 * screen adds its own content to, bound to the screen's BaseScannerViewModel.
 */
public abstract class ScannerLayoutBindingBase extends BaseScannerBinding {
    public final FrameLayout scannerContainer;
    public final FrameLayout contentContainer;

    protected ScannerLayoutBindingBase(Object owner, View root, int localFieldCount,
            FrameLayout scannerContainer, FrameLayout contentContainer) {
        super(owner, root, localFieldCount);
        this.scannerContainer = scannerContainer;
        this.contentContainer = contentContainer;
    }
}
