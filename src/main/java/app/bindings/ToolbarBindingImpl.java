/*
 * Binds an observed AboutMemberLegendViewModel to a toolbar screen: three texts, a list of detail
 * items and the toolbar's close action. setViewModel registers the model for property
 * notifications, and onChangeViewModel maps each relevant property id to its own dirty bit.
 * executeBindings re-reads and writes only the views whose mask overlaps the current bits. A
 * reusable CloseAction forwards the toolbar's close to the model's navigateBack.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.ralmefen.about.AboutMemberLegendViewModel;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import itembinding.ItemBindingAdapters;

import java.util.List;

public class ToolbarBindingImpl extends ToolbarBinding {
    /**
     * Created lazily on the first bind and reused afterwards, rebound each time to whichever model
     * is current.
     */
    private CloseAction closeAction;
    /**
     * Bit 1 means the model was replaced or all its properties changed. Bits 2, 4, 8 and 16 stand
     * for property ids 303, 124, 125 and 206. Bit 32 means a full refresh.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;
    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray
            sViewsWithIds = null;

    /**
     * Adapts the model's navigateBack to a no-argument function that the toolbar can hold.
     */
    public static class CloseAction implements Function0<Unit> {
        private AboutMemberLegendViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.navigateBack();
            return null;
        }

        /**
         * Returns null for a null model, so the toolbar then receives no close action.
         */
        public CloseAction bind(AboutMemberLegendViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }
    }


    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, slot 0 being the model. The bindings array
        // slots are tag indices, which is why the order here differs from the field order.
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (ToolbarView) bindings[1]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.toolbarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set, but every mask in executeBindings includes 32, so all views are
            // refreshed.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AboutMemberLegendViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AboutMemberLegendViewModel viewModel2, int fieldId) {
        // Field id 0 means every property changed. Bit 1 lies in every mask, so all views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 303) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 125) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 206) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            // Other property ids need no rebind.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (327 == variableId) {
            setViewModel((AboutMemberLegendViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(AboutMemberLegendViewModel viewModel2) {
        // Moves observation to the new model before storing it.
        updateRegistration(0, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextResource descriptionText2;
        CloseAction closeActionBind;
        List detailsItems2;
        TextResource titleText2;
        TextResource noteText2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AboutMemberLegendViewModel viewModel2 = this.viewModel;
        List list = null;
        // 63 is the union of all six bits. When none is set, every local stays null and no setter
        // below runs.
        if ((dirtyFlags & 63) != 0) {
            // 35 is 32 | 2 | 1, so property 303 alone re-reads the title text.
            if ((dirtyFlags & 35) != 0 && viewModel2 != null) {
                titleText2 = viewModel2.getTitleText();
            } else {
                titleText2 = null;
            }
            // 33 is 32 | 1, so the close action changes only when the model is replaced or a full
            // refresh runs, never on a single property change.
            if ((dirtyFlags & 33) != 0 && viewModel2 != null) {
                if (this.closeAction == null) {
                    this.closeAction = new CloseAction();
                }
                CloseAction closeAction = this.closeAction.bind(viewModel2);
                closeActionBind = closeAction;
            } else {
                closeActionBind = null;
            }
            // 37 is 32 | 4 | 1, tying the description text to property 124.
            if ((dirtyFlags & 37) != 0 && viewModel2 != null) {
                descriptionText2 = viewModel2.getDescriptionText();
            } else {
                descriptionText2 = null;
            }
            // 49 is 32 | 16 | 1, tying the note text to property 206.
            if ((dirtyFlags & 49) != 0 && viewModel2 != null) {
                noteText2 = viewModel2.getNoteText();
            } else {
                noteText2 = null;
            }
            // Example: a change to property 125 sets bit 8, and only 8 & 41 is non-zero, so only
            // the details list is re-read. The other locals stay null without harm, because each
            // setter below tests the same mask as its getter.
            if ((dirtyFlags & 41) != 0 && viewModel2 != null) {
                detailsItems2 = viewModel2.getDetailsItems();
            } else {
                detailsItems2 = list;
            }
        } else {
            descriptionText2 = null;
            closeActionBind = null;
            detailsItems2 = null;
            titleText2 = null;
            noteText2 = null;
        }
        if ((dirtyFlags & 37) != 0) {
            // The description text goes to titleView, while the title text goes to detailView
            // further down.
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, descriptionText2);
        }
        if ((dirtyFlags & 41) != 0) {
            ItemBindingAdapters.setItems(this.contentLayout, detailsItems2);
        }
        if ((dirtyFlags & 49) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, noteText2);
        }
        if ((dirtyFlags & 35) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.detailView, titleText2);
        }
        if ((dirtyFlags & 33) != 0) {
            // A null model gives a null action here, which clears the toolbar's close action.
            this.toolbarView.setOnCloseAction(closeActionBind);
        }
    }

}
