/*
 * Connects a ContactUsViewModel to the contact screen's views. Property changes reported by the
 * observed view model set bits in dirtyFlags, and executeBindings later reads only the properties
 * whose bits are set and pushes them into three visibility groups, two text views and the toolbar.
 * Four click listeners, each built with an index, route taps through onAction to view model
 * methods, and CloseAction gives the toolbar a close callback that calls onBack. dirtyFlags is
 * read and changed under a lock on this binding.
 */
package app.ui2;

import contactus.BR;
import contactus.ContactUsViewModel;
import contactus.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.binding2.ViewAdaptersKt;
import app.callback.ClickCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ContactUsScreenBinding extends ScreenBinding implements ClickCallback.ActionListener {
    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Maps view IDs to slots 9 to 18 of the bindings array; slot 0 is the root, and slots 1 to
        // 8 are views that mapBindings locates through their binding tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.bodyText, 9);
        viewsWithIds.put(R.id.footerText, 10);
        viewsWithIds.put(R.id.topDivider, 11);
        viewsWithIds.put(R.id.headerText, 12);
        viewsWithIds.put(R.id.middleDivider, 13);
        viewsWithIds.put(R.id.extraText, 14);
        viewsWithIds.put(R.id.extraSubText, 15);
        viewsWithIds.put(R.id.captionText, 16);
        viewsWithIds.put(R.id.bottomDivider, 17);
        viewsWithIds.put(R.id.subtitleText, 18);
    }

    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener fourthClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    private CloseAction closeAction;
    /**
     * Bits: 0x1 model or all fields, 0x2 appearance, 0x4 withBackgroundImage, 0x8 phoneNumberText,
     * 0x10 title, 0x20 hasWebOrEmail, 0x40 hasFaqUrl, 0x80 hasPhoneNumber, 0x100 full refresh. The
     * initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ContactUsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    private ContactUsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the parent's parameters by position, e.g. slot 17 becomes
        // bottomDivider and slot 8 becomes closeGroup; the 1 is the number of observed fields, the
        // view model alone at local id 0.
        super(bindingComponent, root, 1, (View) bindings[17], (Group) bindings[8], (TextView) bindings[18],
                (TextView) bindings[16], (View) bindings[11], (Button) bindings[2], (Group) bindings[6], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[9], (ToolbarView) bindings[1], (TextView) bindings[5], (View) bindings[14], (Button) bindings[3], (Group) bindings[7], (TextView) bindings[15], (TextView) bindings[13]);
        // The tags used to find views during mapping are cleared once the references are held.
        this.closeGroup.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.progressGroup.setTag((Object) null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        this.actionText.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.secondaryText.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.detailsGroup.setTag((Object) null);
        setRootTag(root);
        // listeners
        this.fourthClickListener = new ClickCallback(this, 4);
        this.secondClickListener = new ClickCallback(this, 2);
        this.thirdClickListener = new ClickCallback(this, 3);
        this.firstClickListener = new ClickCallback(this, 1);
        // Schedules the first pass, which binds every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 is in every mask in executeBindings and alone
            // triggers every block.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        var variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactUsViewModel ViewModel) {
        // Registers the new model as local field 0 so its property changes reach onFieldChange; a
        // null model is accepted, and later passes then use false or null for every value.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask except the listener block, so a new model refreshes every
            // bound view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onFieldChanged((ContactUsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChanged(ContactUsViewModel sourceInstance, int fieldId) {
        // Each known property sets its own bit and returns true so a rebind follows; an unknown
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.appearance) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.withBackgroundImage) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.phoneNumberText) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.hasWebOrEmail) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.hasFaqUrl) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.hasPhoneNumber) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        var viewModel = this.viewModel;
        var viewModelWithBackgroundImage = false;
        SystemUiAppearance appearance = null;
        var viewModelHasPhoneNumber = false;
        TextResource viewModelPhoneNumberText = null;
        var viewModelHasFaqUrl = false;
        var viewModelHasWebOrEmail = false;
        CloseAction closeActionViewModel = null;
        TextResource viewModelTitle = null;

        // Reads come first, each under its own mask: a phoneNumberText change (0x8) passes only
        // the 0x109 checks. With a null model every value stays false or null.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasPhoneNumber
                    viewModelHasPhoneNumber = viewModel.hasPhoneNumber();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumberText
                    viewModelPhoneNumberText = viewModel.getPhoneNumberText();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appearance
                    appearance = viewModel.getAppearance();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.withBackgroundImage
                    viewModelWithBackgroundImage = viewModel.getWithBackgroundImage();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasFaqUrl
                    viewModelHasFaqUrl = viewModel.hasFaqUrl();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {

                    // read viewModel.hasWebOrEmail
                    viewModelHasWebOrEmail = viewModel.hasWebOrEmail();
                }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                if (viewModel != null) {
                    // One CloseAction is created lazily and reused across passes, with its model
                    // replaced on each refresh.
                    if (closeAction == null) {
                        closeAction = new CloseAction();
                    }
                    closeActionViewModel = closeAction.withViewModel(viewModel);
                }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // just read.
        if ((dirtyFlags & 0x181L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.closeGroup, viewModelHasPhoneNumber);
        }
        // Listeners are attached only on a full refresh; later model changes need no new listeners
        // because onAction reads the current model at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.primaryButton.setOnClickListener(firstClickListener);
            this.actionText.setOnClickListener(thirdClickListener);
            this.secondaryText.setOnClickListener(fourthClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.progressGroup, viewModelHasWebOrEmail);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.actionText, viewModelPhoneNumberText);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.toolbar.setAppearance(appearance);
        }
        // Receives null when the model is null, since closeActionViewModel is only set for a
        // non-null model.
        if ((dirtyFlags & 0x101L) != 0) {

            this.toolbar.setOnCloseAction(closeActionViewModel);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.toolbar.setWithBackgroundImage(viewModelWithBackgroundImage);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.secondaryText, viewModelTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.detailsGroup, viewModelHasFaqUrl);
        }
    }

    /**
     * Dispatches by listener index; the model is read at click time, and a tap while no model is
     * set does nothing.
     */
    @Override
    public final void onAction(int index, android.view.View view) {
        switch (index) {
            case 1: {
                var viewModel = this.viewModel;
                var viewModel2 = (viewModel != null);
                if (viewModel2) {
                    viewModel.onFaqClicked();
                }
                break;
            }
            case 2: {
                var viewModel = this.viewModel;
                var viewModel2 = (viewModel != null);
                if (viewModel2) {
                    viewModel.onWebOrEmailClicked();
                }
                break;
            }
            case 3: {
                var viewModel = this.viewModel;
                var viewModel2 = (viewModel != null);
                if (viewModel2) {
                    viewModel.onPhoneClicked();
                }
                break;
            }
            case 4: {
                var viewModel = this.viewModel;
                var viewModel2 = (viewModel != null);
                if (viewModel2) {
                    viewModel.onDismiss();
                }
                break;
            }
        }
    }

    /**
     * Given to the toolbar as its close action; invoking it calls onBack on the model last passed
     * to withViewModel.
     */
    public static class CloseAction implements Function0<Unit> {
        private ContactUsViewModel viewModel;

        @Override
        public Unit invoke() {
            viewModel.onBack();
            return null;
        }

        /**
         * Returns itself only for a non-null model, so a null model yields no close action.
         */
        public CloseAction withViewModel(ContactUsViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ((ViewModel == null) ? null : this);
        }
    }
}
