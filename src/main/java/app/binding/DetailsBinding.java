/*
 * Binds a DateTimeViewModel to twelve TextLabelView value labels and one button under a ScrollView
 * root, tracking what needs refreshing as bits in mDirtyFlags. Setting the model, or a model
 * property change arriving through onFieldChange, sets bits and requests a rebind. executeBindings
 * snapshots and clears the bits, calls only the TextResource getters whose bits are set and hands
 * each result to its label's setValueText. The button's click reaches onItemClick, which calls
 * onSetDateClick on the bound model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.BindingIds;
import app.ui.WindowInsetsKt;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.sandbox.screens.views.TextLabelView;
import listeners.radio.ClickListener;
import sandbox.DateTimeViewModel;

/**
 * Implements ClickCallback so the ClickListener built in the constructor can call back into
 * onItemClick.
 */
public class DetailsBinding extends ButtonBaseBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ScrollView mboundView0;
    /**
     * mboundViewN holds the view at index N of the mapped bindings; index 3 is the inherited
     * button, which is why no mboundView3 exists.
     */
    @NonNull
    private final TextLabelView mboundView1;
    @NonNull
    private final TextLabelView mboundView10;
    @NonNull
    private final TextLabelView mboundView11;
    @NonNull
    private final TextLabelView mboundView12;
    @NonNull
    private final TextLabelView mboundView2;
    @NonNull
    private final TextLabelView mboundView4;
    @NonNull
    private final TextLabelView mboundView5;
    @NonNull
    private final TextLabelView mboundView6;
    @NonNull
    private final TextLabelView mboundView7;
    @NonNull
    private final TextLabelView mboundView8;
    @NonNull
    private final TextLabelView mboundView9;
    /**
     * The only click listener, built with source id 1; onItemClick does not look at the id.
     */
    @NonNull
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Pending bindings as bits, per the flag mapping at the end of the class; -1L marks everything
     * pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public DetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for 13 views, indices 0 to 12.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private DetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Field count 1 is the view model in slot 0; bindings[3] becomes the inherited button
        // field.
        super(bindingComponent, view, 1
                , (android.widget.Button) bindings[3]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Each mapped view's tag is cleared once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextLabelView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextLabelView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextLabelView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextLabelView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextLabelView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextLabelView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextLabelView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextLabelView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextLabelView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextLabelView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextLabelView) bindings[9];
        this.mboundView9.setTag(null);
        this.button.setTag(null);
        // Marks the root with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Listeners
        mClickListener = new ClickListener(this, 1);
        // Requests the first full bind, which attaches the click listener and inset padding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the -1L start value, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 alone suffices: every label mask from 0x1003 to 0x1801 contains it, and it
            // also gates the one-time setup.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed.
        switch (localFieldId) {
            case 0 :
                return setDetailsDirty((DateTimeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each of the twelve property ids to one bit between 0x2 and 0x800 and returns true so a
     * rebind follows. For example, hoursMinutes sets 0x40; only the mask 0x1041 contains it, so
     * the next pass re-reads hoursMinutes and updates mboundView7 alone. BindingIds.all sets the
     * model bit 0x1, which every label mask contains. Unknown ids return false.
     */
    private boolean setDetailsDirty(DateTimeViewModel Dirty, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.localeName) {
            synchronized(this) {
                mDirtyFlags |= 0x2L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.is24HourFormat) {
            synchronized(this) {
                mDirtyFlags |= 0x4L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.dateTimeLong) {
            synchronized(this) {
                mDirtyFlags |= 0x8L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.dayOfWeekShort) {
            synchronized(this) {
                mDirtyFlags |= 0x10L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.dayOfWeekLong) {
            synchronized(this) {
                mDirtyFlags |= 0x20L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.hoursMinutes) {
            synchronized(this) {
                mDirtyFlags |= 0x40L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.dayMonth) {
            synchronized(this) {
                mDirtyFlags |= 0x80L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.dayMonthYear) {
            synchronized(this) {
                mDirtyFlags |= 0x100L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.monthYearLong) {
            synchronized(this) {
                mDirtyFlags |= 0x200L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.monthYearShort) {
            synchronized(this) {
                mDirtyFlags |= 0x400L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.relativeDateTime) {
            synchronized(this) {
                mDirtyFlags |= 0x800L
                ;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; other ids return false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((DateTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listeners
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DateTimeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Any click, whatever its source id, calls onSetDateClick on a model read once into a
        // local, so the null check and the call see the same model; with no model bound the click
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSetDateClick();
        }
    }

    /**
     * Registers the model as observed field 0 in place of any earlier one, stores it in the
     * inherited mViewModel, sets 0x1 so all twelve labels reload, notifies observers of the
     * viewModel property and requests a rebind that runs later.
     */
    public void setViewModel(@Nullable DateTimeViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L
            ;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock so bits set during the pass carry over to the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // com.ixtafen.core.resources.TextResource viewModelMonthYearShort
        TextResource viewModelMonthYearShort = null;
        // viewModel
        DateTimeViewModel viewModel = this.mViewModel;
        // com.ixtafen.core.resources.TextResource viewModelDayOfWeekShort
        TextResource viewModelDayOfWeekShort = null;
        // com.ixtafen.core.resources.TextResource viewModelIs24HourFormat
        TextResource viewModelIs24HourFormat = null;
        // com.ixtafen.core.resources.TextResource viewModelMonthYearLong
        TextResource viewModelMonthYearLong = null;
        // com.ixtafen.core.resources.TextResource viewModelRelativeDateTime
        TextResource viewModelRelativeDateTime = null;
        // com.ixtafen.core.resources.TextResource viewModelDayOfWeekLong
        TextResource viewModelDayOfWeekLong = null;
        // com.ixtafen.core.resources.TextResource viewModelHoursMinutes
        TextResource viewModelHoursMinutes = null;
        // com.ixtafen.core.resources.TextResource viewModelDayMonthYear
        TextResource viewModelDayMonthYear = null;
        // com.ixtafen.core.resources.TextResource viewModelDateTimeLong
        TextResource viewModelDateTimeLong = null;
        // com.ixtafen.core.resources.TextResource viewModelDayMonth
        TextResource viewModelDayMonth = null;
        // com.ixtafen.core.resources.TextResource viewModelLocaleName
        TextResource viewModelLocaleName = null;

        // 0x1fff spans all thirteen bits. Each getter below runs when its own property bit, the
        // model bit 0x1 or the all bit 0x1000 is set; e.g. 0x1011 = 0x1000 | 0x10 | 0x1 for
        // dayOfWeekShort. With no model bound every local stays null.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1011L) != 0 && viewModel != null) {
                viewModelDayOfWeekShort = viewModel.dayOfWeekShort();
            }
            if ((dirtyFlags & 0x1401L) != 0 && viewModel != null) {
                viewModelMonthYearShort = viewModel.monthYearShort();
            }
            // is24HourFormat yields a TextResource like the other getters, so its label is set the
            // same way.
            if ((dirtyFlags & 0x1005L) != 0 && viewModel != null) {
                viewModelIs24HourFormat = viewModel.is24HourFormat();
            }
            if ((dirtyFlags & 0x1201L) != 0 && viewModel != null) {
                viewModelMonthYearLong = viewModel.monthYearLong();
            }
            if ((dirtyFlags & 0x1801L) != 0 && viewModel != null) {
                viewModelRelativeDateTime = viewModel.relativeDateTime();
            }
            if ((dirtyFlags & 0x1021L) != 0 && viewModel != null) {
                viewModelDayOfWeekLong = viewModel.dayOfWeekLong();
            }
            if ((dirtyFlags & 0x1101L) != 0 && viewModel != null) {
                viewModelDayMonthYear = viewModel.dayMonthYear();
            }
            if ((dirtyFlags & 0x1009L) != 0 && viewModel != null) {
                viewModelDateTimeLong = viewModel.dateTimeLong();
            }
            if ((dirtyFlags & 0x1041L) != 0 && viewModel != null) {
                viewModelHoursMinutes = viewModel.hoursMinutes();
            }
            if ((dirtyFlags & 0x1081L) != 0 && viewModel != null) {
                viewModelDayMonth = viewModel.dayMonth();
            }
            if ((dirtyFlags & 0x1003L) != 0 && viewModel != null) {
                viewModelLocaleName = viewModel.localeName();
            }
        }

        // One-time setup on a full bind only: setSystemUiRegular and applyWindowInsetsPadding on
        // the ScrollView root, and the button's click listener.
        if ((dirtyFlags & 0x1000L) != 0) {
            SystemUiControllerKt.setSystemUiRegular(this.mboundView0, true);

            WindowInsetsKt.applyWindowInsetsPadding(this.mboundView0, java.lang.Boolean.TRUE, null, null, false, false);
            this.button.setOnClickListener(mClickListener);
        }
        // Label-to-property layout: 1 localeName, 2 is24HourFormat, 4 dateTimeLong, 5
        // dayOfWeekShort, 6 dayOfWeekLong, 7 hoursMinutes, 8 dayMonth, 9 dayMonthYear, 10
        // monthYearLong, 11 monthYearShort, 12 relativeDateTime. Each label's mask equals the one
        // that guarded its getter, so a label is written only when its value was just read, and
        // receives null when no model is bound.
        if ((dirtyFlags & 0x1003L) != 0) {
            this.mboundView1.setValueText(viewModelLocaleName);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.mboundView10.setValueText(viewModelMonthYearLong);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.mboundView11.setValueText(viewModelMonthYearShort);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView12.setValueText(viewModelRelativeDateTime);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.mboundView2.setValueText(viewModelIs24HourFormat);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.mboundView4.setValueText(viewModelDateTimeLong);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.mboundView5.setValueText(viewModelDayOfWeekShort);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.mboundView6.setValueText(viewModelDayOfWeekLong);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.mboundView7.setValueText(viewModelHoursMinutes);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.mboundView8.setValueText(viewModelDayMonth);
        }
        // The writes are independent of each other, so their order does not follow the property
        // order and need not.
        if ((dirtyFlags & 0x1101L) != 0) {
            this.mboundView9.setValueText(viewModelDayMonthYear);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.localeName
        flag 2 (0x4L): viewModel.is24HourFormat
        flag 3 (0x8L): viewModel.dateTimeLong
        flag 4 (0x10L): viewModel.dayOfWeekShort
        flag 5 (0x20L): viewModel.dayOfWeekLong
        flag 6 (0x40L): viewModel.hoursMinutes
        flag 7 (0x80L): viewModel.dayMonth
        flag 8 (0x100L): viewModel.dayMonthYear
        flag 9 (0x200L): viewModel.monthYearLong
        flag 10 (0x400L): viewModel.monthYearShort
        flag 11 (0x800L): viewModel.relativeDateTime
        flag 12 (0x1000L): all bindings
    flag mapping end*/
}
