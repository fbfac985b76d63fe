/*
 * Binds a scanner view model to a ConstraintLayout row holding a label and two icons. The row's
 * visibility, the label's help text, the left icon's stop image, and the right icon's action image
 * and visibility each follow one view model property. Taps on the label or right icon reach
 * handleClick through two ScannerClickListener instances. Property changes arrive through
 * onFieldChange for slot 0 and set one bit each in dirtyFlags. executeBindings later reads and
 * clears those bits and refreshes only the matching views.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import callback.ScannerClickListener;
import app.scanner.ui.BindingIds;
import app.model.color.DrawableResource;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.scanner.base.BaseScannerViewModel;

public class ScannerDetailBinding extends ScannerIconBaseBinding implements ScannerClickListener.ClickHandlerOwner {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit layout: 1 is a new model or all properties, 2 is cameraPermissionWarningHidden, 4 is
     * actionIcon, 8 is readyToScan, 0x10 is stopIcon, 0x20 is frameVisibleAndIdle, 0x40 is
     * helpText and 0x80 is a full rebind. The constructor replaces the all-ones start value with
     * 0x80.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public ScannerDetailBinding(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 4, includedLayouts, viewsWithIds));
    }

    /**
     * A field id not listed here returns false, so the framework schedules no rebind for it.
     */
    private boolean onViewModelFieldChange(BaseScannerViewModel changed, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }

        if (fieldId == BindingIds.cameraPermissionWarningHidden) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }

        if (fieldId == BindingIds.actionIcon) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }

        if (fieldId == BindingIds.readyToScan) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }

        if (fieldId == BindingIds.stopIcon) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }

        if (fieldId == BindingIds.frameVisibleAndIdle) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }

        if (fieldId == BindingIds.helpText) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The top bit is part of every mask, so everything is rebound.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((BaseScannerViewModel) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean changed = false;

        if (BindingIds.viewModel == variableId) {
            setViewModel((BaseScannerViewModel) value);
            changed = true;
        }

        return changed;
    }

    // Both the right icon (source 1) and the label (source 2) toggle the scanner.
    @Override
    public final void handleClick(int sourceId, View view) {
        // Any other source id falls through the switch with no effect, and a missing view model
        // turns either tap into a no-op.
        switch (sourceId) {
            case 1: {
                BaseScannerViewModel model = this.viewModel;

                if (model != null) {
                    model.toggleScanner();
                }
            }
            break;

            case 2: {
                BaseScannerViewModel model = this.viewModel;

                if (model != null) {
                    model.toggleScanner();
                }
            }
            break;
        }
    }

    @Override
    public void setViewModel(BaseScannerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        TextResource helpText = null;
        DrawableResource stopIcon = null;
        boolean readyToScan = false;
        DrawableResource actionIcon = null;
        boolean isCameraPermissionWarningHidden = false;
        boolean isFrameVisibleAndIdle = false;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        // Without a view model, the locals keep their defaults (null resources and false flags),
        // and those are pushed to the views.
        BaseScannerViewModel viewModel = this.viewModel;

        // Each property mask is its own bit plus 1 and 0x80, so a new model or a full rebind
        // refreshes everything. Example: a helpText change sets 0x40; 0x40 & 0xc1 is nonzero, so
        // only getHelpText is read and only the label text is set.
        if ((dirty & 0xffL) != 0) {
            if ((dirty & 0xa1L) != 0 && viewModel != null) {
                isFrameVisibleAndIdle = viewModel.isFrameVisibleWhileInactive();
            }

            if ((dirty & 0x91L) != 0 && viewModel != null) {
                stopIcon = viewModel.getStopIcon();
            }

            if ((dirty & 0x89L) != 0 && viewModel != null) {
                readyToScan = viewModel.isReadyToScan();
            }

            if ((dirty & 0xc1L) != 0 && viewModel != null) {
                helpText = viewModel.getHelpText();
            }

            if ((dirty & 0x85L) != 0 && viewModel != null) {
                actionIcon = viewModel.getActionIcon();
            }

            if ((dirty & 0x83L) != 0 && viewModel != null) {
                isCameraPermissionWarningHidden = viewModel.isCameraPermissionWarningHidden();
            }
        }

        // Only invalidateAll sets 0x80, and the listener fields are final, so one assignment at
        // construction is enough.
        if ((dirty & 0x80L) != 0) {
            label.setOnClickListener(secondClickListener);
            rightIcon.setOnClickListener(firstClickListener);
        }

        if ((dirty & 0xc1L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(label, helpText);
        }

        // label and leftIcon share the frameVisibleAndIdle flag, which is read through
        // isFrameVisibleWhileInactive.
        if ((dirty & 0xa1L) != 0) {
            ViewAdaptersKt.setVisibleIf(label, isFrameVisibleAndIdle);
            ViewAdaptersKt.setVisibleIf(leftIcon, isFrameVisibleAndIdle);
        }

        if ((dirty & 0x91L) != 0) {
            ViewAdaptersKt.setImageDrawableResource(leftIcon, stopIcon);
        }

        if ((dirty & 0x83L) != 0) {
            ViewAdaptersKt.animateVisibility(rootLayout, isCameraPermissionWarningHidden);
        }

        if ((dirty & 0x85L) != 0) {
            ViewAdaptersKt.setImageDrawableResource(rightIcon, actionIcon);
        }

        if ((dirty & 0x89L) != 0) {
            ViewAdaptersKt.setVisibleIf(rightIcon, readyToScan);
        }
    }

    /**
     * mapBindings returned four views: 0 is the root layout, 1 the right icon, 2 the left icon and
     * 3 the label. The base constructor takes them in label, left, right order, so the indices are
     * passed in reverse.
     */
    private ScannerDetailBinding(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1, (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        label.setTag(null);
        leftIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        rightIcon.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values handleClick switches on.
        firstClickListener = new ScannerClickListener(this, 1);
        secondClickListener = new ScannerClickListener(this, 2);
        invalidateAll();
    }
}
