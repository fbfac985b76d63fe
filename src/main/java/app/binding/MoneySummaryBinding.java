/*
 * Binds an AmountPreviewViewModel to a scrolling screen of money amount views and text views. Each
 * observed property has its own dirty bit, set by onFieldChange, and executeBindings calls only
 * the getters whose bits are set, then updates the views that depend on them. Several groups of
 * views show the same amount, either plain or through one of two formatters that the view model
 * supplies. Two inherited views act as buttons, routed through onItemClick to toggleSelected and
 * resetAnimatedAmount. A full rebind also applies system UI styling and window inset padding to
 * the scroll root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.radio.ClickListener;

public class MoneySummaryBinding extends app.binding.MoneyPairBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final com.ixtafen.core.ui.MoneyTextView amountView1;
    private final com.ixtafen.core.ui.MoneyTextView amountView2;
    private final com.ixtafen.core.ui.MoneyTextView amountView3;
    private final com.ixtafen.core.ui.MoneyTextView amountView4;
    private final com.ixtafen.core.ui.MoneyTextView amountView5;
    private final com.ixtafen.core.ui.MoneyTextView amountView6;
    private final com.ixtafen.core.ui.MoneyTextView amountView7;
    private final android.widget.TextView noteView;
    private final View.OnClickListener secondClickListener;
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView subtitleView;
    private final com.ixtafen.core.ui.MoneyTextView totalAmountView;
    private final android.widget.TextView detailView;
    private final View.OnClickListener firstClickListener;
    private final android.widget.TextView titleView;

    /**
     * Bits: 0x1 view model replaced or all properties changed, then one bit each from 0x2 to 0x400
     * for amount2, amount3, amount4, amount5, selected, animatedAmount, withoutDigits,
     * singleDigit, doubleDigits and multipleDigits, and 0x800 full rebind. The -1 start becomes
     * 0x800 through the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public MoneySummaryBinding(DataBindingComponent component, View root) {
        // mapBindings gathers the 15 views of the layout; indices 9 and 10 go to the superclass
        // and the rest are kept here.
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, includedLayouts, viewsWithIds));
    }

    /**
     * Recognises eleven property ids. BindingIds.all shares 0x1 with setViewModel, and unknown ids
     * return false.
     */
    private boolean markFieldDirty(app.amounts.AmountPreviewViewModel viewModel, int bindingField) {

        switch (bindingField) {
            case app.sandbox.di.BindingIds.all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.amount2: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.amount3: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.amount4: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.amount5: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.selected: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.animatedAmount: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.withoutDigits: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.singleDigit: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.doubleDigits: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.multipleDigits: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask of executeBindings, so overwriting the other bits cannot skip
            // any update.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        switch (localFieldId) {
            case 0: {
                return markFieldDirty(((app.amounts.AmountPreviewViewModel) object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setViewModel((app.amounts.AmountPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 comes from the listener on feeText and runs toggleSelected; source 2 comes from
        // the listener on amountText and runs resetAnimatedAmount. Both do nothing while no view
        // model is bound.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                app.amounts.AmountPreviewViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleSelected();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                app.amounts.AmountPreviewViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.resetAnimatedAmount();
                }
                break;
            }
        }
    }

    public void setViewModel(app.amounts.AmountPreviewViewModel ViewModel) {
        // Registering the view model as field 0 routes its property changes into onFieldChange;
        // bit 0x1 then marks every derived value to be read again.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.sandbox.di.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change made during the view
        // updates is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelIsSelected2 = false;
        com.ixtafen.core.resources.TextResource viewModelWithoutDigitsText = null;
        kotlin.jvm.functions.Function1<CharSequence, CharSequence> viewModelPlainFormatter = null;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel
        app.amounts.AmountPreviewViewModel viewModel = this.viewModel;

        // Numeric values default to 0 and objects to null, so with no view model, or with a null
        // amount, the views receive 0 or null.
        float viewModelAnimatedAmount2Value = 0;
        app.money.Amount viewModelAnimatedAmount2 = null;

        kotlin.jvm.functions.Function1<CharSequence, CharSequence> viewModelGroupingFormatter = null;
        com.ixtafen.core.resources.TextResource viewModelMultipleDigitsText = null;
        com.ixtafen.core.resources.TextResource viewModelSingleDigitText = null;
        app.money.Amount viewModelAmount12 = null;
        float viewModelAmount12Value = 0;
        app.money.Amount viewModelAmount32 = null;
        float viewModelAmount32Value = 0;
        app.money.Amount viewModelAmount22 = null;
        app.money.Amount viewModelAmount42 = null;
        com.ixtafen.core.resources.TextResource viewModelDoubleDigitsText = null;

        // 0xfff covers all twelve bits, and each nested mask is one property bit plus 0x1 and
        // 0x800.
        if ((dirtyFlags & 0xfffL) != 0) {

            viewModelJavaLangObjectNull = ((viewModel) != (null));

        // 0x815 joins the amount3 and amount5 bits because both of those groups pass these
        // formatters to setMoneyAmount. Example: an amount3 change sets 0x4. Then 0x4 & 0x815
        // reads the formatters again and 0x4 & 0x805 updates amountView1 to amountView3, while 0x4
        // & 0x811 is zero, so amountView5 to amountView7 are left as they are.
        if ((dirtyFlags & 0x815L) != 0) {

            if (viewModelJavaLangObjectNull) {

                viewModelPlainFormatter = viewModel.getPlainFormatter();
                viewModelGroupingFormatter = viewModel.getGroupingFormatter();
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelMultipleDigitsText = viewModel.getMultipleDigitsText();
            }
        }
        if ((dirtyFlags & 0x841L) != 0) {

            if(viewModelJavaLangObjectNull) {
                {

                    viewModelAnimatedAmount2 = viewModel.getAnimatedAmount();
                }

                // getValue is called only on a non-null amount; otherwise the target value stays
                // 0.
                if(viewModelAnimatedAmount2 != null) {

                    viewModelAnimatedAmount2Value = viewModelAnimatedAmount2.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x901L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelSingleDigitText = viewModel.getSingleDigitText();
            }
        }
        if ((dirtyFlags & 0x821L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelIsSelected2 = viewModel.isSelected();
            }
        }
        if ((dirtyFlags & 0x881L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelWithoutDigitsText = viewModel.getWithoutDigitsText();
            }
        }
        // This block and those under 0x811, 0x803 and 0x805 each call getAmount, but under
        // different property bits, so each group of views refreshes only on its own notification.
        if ((dirtyFlags & 0x809L) != 0) {

            if(viewModelJavaLangObjectNull) {
                {

                    viewModelAmount32 = viewModel.getAmount();
                }

                if(viewModelAmount32 != null) {

                    viewModelAmount32Value = viewModelAmount32.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x811L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelAmount42 = viewModel.getAmount();
            }
        }
        if ((dirtyFlags & 0x803L) != 0) {

            if(viewModelJavaLangObjectNull) {
                {

                    viewModelAmount12 = viewModel.getAmount();
                }

                if(viewModelAmount12 != null) {

                    viewModelAmount12Value = viewModelAmount12.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelAmount22 = viewModel.getAmount();
            }
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            if(viewModelJavaLangObjectNull) {

                viewModelDoubleDigitsText = viewModel.getDoubleDigitsText();
            }
        }
        }
        // Runs only on a full rebind. It styles the system UI over the scroll root, applies window
        // inset padding to it and attaches the two click listeners, none of which depend on the
        // view model.
        if ((dirtyFlags & 0x800L) != 0) {

            com.ixtafen.core.ui.SystemUiControllerKt.setSystemUiRegular(this.scrollView, true);
            app.ui.WindowInsetsKt.applyWindowInsetsPadding(this.scrollView, Boolean.TRUE, null, null, false, false);
            this.amountText.setOnClickListener(this.secondClickListener);
            this.feeText.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // totalAmountView and amountView4 take a raw float through setValue, while the other
            // amount views take the Amount object and an optional formatter.
            this.totalAmountView.setValue(viewModelAmount12Value);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView1, viewModelAmount22, null);
            // amountView1 gets no formatter, amountView2 the grouping formatter and amountView3
            // the plain one, all showing the same amount; amountView5 to amountView7 repeat this
            // pattern for their own amount.
            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView2, viewModelAmount22, viewModelGroupingFormatter);
            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView3, viewModelAmount22, viewModelPlainFormatter);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.amountView4.setValue(viewModelAmount32Value);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView5, viewModelAmount42, null);
            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView6, viewModelAmount42, viewModelGroupingFormatter);
            app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView7, viewModelAmount42, viewModelPlainFormatter);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.feeText.setSelected(viewModelIsSelected2);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // setTargetValue receives the animated amount's value, or 0 when that amount is null.
            this.amountText.setTargetValue(viewModelAnimatedAmount2Value);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // Each of the four text resources has its own bit, so a change to one rewrites only
            // its own text view.
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelWithoutDigitsText);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, viewModelSingleDigitText);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.detailView, viewModelDoubleDigitsText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.noteView, viewModelMultipleDigitsText);
        }
    }

    private MoneySummaryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The observable field count is 1. bindings[10] and bindings[9] are the two views stored
        // by the superclass, which the click listeners are later attached to as amountText and
        // feeText.
        super(component, root, 1
            , (com.ixtafen.core.ui.MoneyTextView) bindings[10]
            , (com.ixtafen.core.ui.MoneyTextView) bindings[9]
            );
        // Index 0 is the root ScrollView; indices 1 to 8 and 11 to 14 are the amount and text
        // views kept in this class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.totalAmountView = (com.ixtafen.core.ui.MoneyTextView) bindings[1];
        this.totalAmountView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[11];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[12];
        this.subtitleView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[13];
        this.detailView.setTag(null);
        this.noteView = (android.widget.TextView) bindings[14];
        this.noteView.setTag(null);
        this.amountView1 = (com.ixtafen.core.ui.MoneyTextView) bindings[2];
        this.amountView1.setTag(null);
        this.amountView2 = (com.ixtafen.core.ui.MoneyTextView) bindings[3];
        this.amountView2.setTag(null);
        this.amountView3 = (com.ixtafen.core.ui.MoneyTextView) bindings[4];
        this.amountView3.setTag(null);
        this.amountView4 = (com.ixtafen.core.ui.MoneyTextView) bindings[5];
        this.amountView4.setTag(null);
        this.amountView5 = (com.ixtafen.core.ui.MoneyTextView) bindings[6];
        this.amountView5.setTag(null);
        this.amountView6 = (com.ixtafen.core.ui.MoneyTextView) bindings[7];
        this.amountView6.setTag(null);
        this.amountView7 = (com.ixtafen.core.ui.MoneyTextView) bindings[8];
        this.amountView7.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new listeners.radio.ClickListener(this, 2);
        this.firstClickListener = new listeners.radio.ClickListener(this, 1);
        invalidateAll();
    }
}
