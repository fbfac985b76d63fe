/*
 * Binds a PaymentOptionsViewModel to the payment options screen. The screen shows the total
 * amount, the chain logo with its fallback image, the store name as title, an item list, a swipe
 * control and a loading bubble, and it wires the close and swipe callbacks. Each model property
 * has its own dirty bit from 0x2 to 0x100. Bit 0x1 marks a replaced model or an _all notification,
 * and invalidateAll sets 0x200. executeBindings clears the flags under the lock, then for each
 * view tests a mask made of that view's property bit plus 0x1 and 0x200, re-reads just those
 * properties and applies them.
 */
package app.databinding2;

import payment.options.PaymentOptionAdapter;
import payment.options.PaymentOptionsViewModel;
import app.payment.BR;
import payment.R;
import app.model.color.DrawableResource;
import app.binding2.ViewAdaptersKt;
import app.ui.support.RecyclerViewExtensionsKt;
import text.TextBindingAdapters;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.stores.domain.Chain;

import java.math.BigDecimal;
import java.util.List;

public class SwipeToPayBinding2 extends SwipeToPayBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // total_label has no binding tag. It is mapped by id so mapBindings puts it at index 8,
        // which the private constructor passes as the untagged total label.
        VIEW_IDS.put(R.id.total_label, 8);
    }

    /**
     * Both wrappers are created on the first pass that has a non-null model and are reused
     * afterwards; each later pass only rebinds the model they call into.
     */
    private CloseAction closeAction;
    private SwipeAction swipeAction;
    /**
     * Kept in this class only: taken from slot 7 of the mapped views and shown while the model
     * reports progress.
     */
    private final BubbleLoadView bubbleLoad;

    public SwipeToPayBinding2(DataBindingComponent bindingComponent, View view) {
        // Nine slots: indexes 0 to 7 come from binding tags, and index 8 is the label mapped by
        // id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    private SwipeToPayBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (com.ixtafen.core.ui.MoneyTextView) bindings[4]
            , (com.ixtafen.stores.ui.ChainImageView) bindings[2]
            , (com.ixtafen.payment.swipetopay.AndroidWrapperSwipeToPayView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
            );
        // The total label in slot 8 carries no binding tag, so it is the only mapped view without
        // a reset here.
        this.totalView.setTag(null);
        this.chainLogoView.setTag(null);
        this.bubbleLoad = (com.ixtafen.core.ui.BubbleLoadView) bindings[7];
        this.bubbleLoad.setTag(null);
        this.swipeToPayView.setTag(null);
        this.itemsList.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.toolbarView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 512 is 0x200, the full-refresh bit, which is contained in 0x3ff and in every
            // per-view mask, so one pass refreshes every view.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((PaymentOptionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own bit, from chain at 0x2 up to inProgress at 0x100.
     * _all sets 0x1, which every read mask contains, so all properties are re-read.
     */
    private boolean onFieldChanged(PaymentOptionsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.chain) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.storeName) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.amountToPay) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleResource) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.paymentButtonEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.paymentButtonVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
        @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((PaymentOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(PaymentOptionsViewModel Model) {
        // Moves the change listener in slot 0 to this model, so its notifications arrive in
        // onFieldChange as localFieldId 0.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so a notification arriving mid-pass leaves
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentOptionsViewModel viewModel = this.viewModel;
        CloseAction closeActionCloseAction = null;
        List viewModelItems = null;
        boolean viewModelIsPaymentButtonEnabled = false;
        String viewModelStoreName = null;
        BigDecimal viewModelAmountToPay = null;
        TextResource viewModelTitleResource = null;
        Chain viewModelChain = null;
        DrawableResource viewModelChainFallbackImage = null;
        boolean viewModelIsPaymentButtonVisible = false;
        SwipeAction swipeActionSwipeAction = null;
        boolean viewModelIsInProgress = false;

        // Example: notifying amountToPay sets 0x8. Of the masks below only 0x209 shares a bit with
        // it, so the pass reads amountToPay alone and only totalView.setValue runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x203L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.chain
                        viewModelChain = viewModel.getChain();
                    }
            }
            // The close and swipe wrappers and the fallback image have no property bit of their
            // own, so they are refreshed only for a new model, an _all notification or a full
            // refresh.
            if (((dirtyFlags & 0x201L) != 0)) {



                    // With a null model both wrappers stay null and the fallback image stays null,
                    // and those nulls are passed to the views below.
                    if (viewModel != null) {
                        // read (viewModel::onClose)
                        closeActionCloseAction = (((closeAction == null) ? (closeAction = new CloseAction()) : closeAction).bind(viewModel));
                        // read viewModel.chainFallbackImage
                        viewModelChainFallbackImage = viewModel.getChainFallbackImage();
                        // read (viewModel::confirmPaymentOptions)
                        swipeActionSwipeAction = (((swipeAction == null) ? (swipeAction = new SwipeAction()) : swipeAction).bind(viewModel));
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paymentButtonEnabled
                        viewModelIsPaymentButtonEnabled = viewModel.isPaymentButtonEnabled();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paymentButtonVisible
                        viewModelIsPaymentButtonVisible = viewModel.isPaymentButtonVisible();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.storeName
                        viewModelStoreName = viewModel.getStoreName();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.titleResource
                        viewModelTitleResource = viewModel.getTitleResource();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.amountToPay
                        viewModelAmountToPay = viewModel.getAmountToPay();
                    }
            }
            // Items are re-read only for an items notification, a new model or a full refresh.
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isInProgress
                        viewModelIsInProgress = viewModel.isInProgress();
                    }
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // A null model or a pass without an amount change leaves the total untouched unless
            // bit 0x8, 0x1 or 0x200 is set; a null model writes null.
            this.totalView.setValue(viewModelAmountToPay);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.chainLogoView.setChain(viewModelChain);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.chainLogoView.setChainFallbackImage(viewModelChainFallbackImage);
            // Callbacks are handed over as the cached wrappers, so repeated passes with the same
            // model pass the same instances.
            this.swipeToPayView.setOnSwipe(swipeActionSwipeAction);
            this.toolbarView.setOnCloseAction(closeActionCloseAction);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.bubbleLoad, viewModelIsInProgress);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // The title resource feeds only the swipe control's content description; the visible
            // title comes from storeName below.
            ViewAdaptersKt.setContentDescriptionResource(this.swipeToPayView, viewModelTitleResource);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.swipeToPayView.setEnabled(viewModelIsPaymentButtonEnabled);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ViewAdaptersKt.setInvisibleIf(this.swipeToPayView, viewModelIsPaymentButtonVisible);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // A new adapter is created only on full refresh, and item or model changes keep the
            // existing one. In a full pass it is installed before setItems runs.
            this.itemsList.setAdapter(PaymentOptionAdapter.newInstance());
        }
        if ((dirtyFlags & 0x211L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.itemsList, viewModelItems);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // With a null model the title receives a null store name.
            TextBindingAdapters.setText(this.titleView, viewModelStoreName);
        }
    }
    // Listener Stub Implementations
    public static class CloseAction implements Function0<Unit> {
        /**
         * Model captured by the latest bind; invoke forwards the close to it.
         */
        private PaymentOptionsViewModel value;
        @Override
        public Unit invoke() {
            this.value.onClose();
            return null;
        }
        /**
         * Returns this wrapper, or null for a null model so the toolbar gets no close action.
         */
        public CloseAction bind(PaymentOptionsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    public static class SwipeAction implements Function0<Unit> {
        /**
         * Model captured by the latest bind; invoke confirms the payment options on it.
         */
        private PaymentOptionsViewModel value;
        @Override
        public Unit invoke() {
            this.value.confirmPaymentOptions();
            return null;
        }
        /**
         * Returns this wrapper, or null for a null model so the swipe control gets no swipe
         * action.
         */
        public SwipeAction bind(PaymentOptionsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
