/*
 * Pushes PlayerViewModel values into the player views. Each observable model field maps to one bit
 * of dirtyFlags: markDirtyForField sets the bit, and executeBindings later takes and clears the
 * flags under the object lock. It then reads only the model values whose masks are hit and applies
 * them through binding adapters. Bit 1 (model swapped or all fields changed) is part of every
 * model-driven mask, so it refreshes all of those views. Clicks on the action button and on the
 * animation both reach the model's onActionClick.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

import anim.ItemSpec;
import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import common.VoidResult;
import compat.ColorCompat;
import functions.Callback;
import text.TextBindingAdapters;
import ui.binding2.BR;
import ui.binding2.LottieExtensionsKt;
import ui.binding2.R;
import ui.callback.ClickListener;
import ui.player.PlayerViewModel;

public class PlayerBindingImpl extends PlayerBinding implements ClickListener.Handler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two guideline view ids to slots 10 and 11 of the array filled by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Pending-change bits: 1 model or all, 2 background color, 4 caption, 8 subtitle, 16 title, 32
     * action text, 64 icon visibility, 128 image URL, 256 animation spec, 512 animation callbacks,
     * 1024 header hidden, 2048 full rebind. Always accessed under synchronized (this).
     */
    private long dirtyFlags;

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 12 slots: 0 is the root FrameLayout, 1 the motion layout, 2 to 9 the
        // text, button, image, animation and header views, and 10 and 11 the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[9], (ImageView) bindings[7], (ImageView) bindings[6], (LottieAnimationView) bindings[8], (Button) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (Guideline) bindings[10], (Guideline) bindings[11], (MotionLayout) bindings[1]);
        // -1 sets every bit until invalidateAll at the end narrows the flags to 2048.
        this.dirtyFlags = -1L;
        this.headerView.setTag(null);
        this.logoImage.setTag(null);
        this.iconImage.setTag(null);
        this.animationView.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Listener ids 1 and 2 come back as viewId in onClick; executeBindings wires 1 to
        // actionButton and 2 to animationView.
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        PlayerBindingImpl.sViewsWithIds.put(R.id.guide_start, 10);
        PlayerBindingImpl.sViewsWithIds.put(R.id.guide_end, 11);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is part of every binding mask, so all bindings run again
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; other ids
        // report no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.markDirtyForField((PlayerViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored.
        if (BR.viewModel == variableId) {
            this.setViewModel((PlayerViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets the one bit for fieldId and returns true, while unknown ids return false and leave the
     * flags alone. Example: BR.title sets 16; 16 & 2065 is nonzero but 16 & 2051 is zero, so only
     * titleText is refreshed.
     */
    private boolean markDirtyForField(PlayerViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.backgroundColor) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.caption) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.subtitle) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == BR.actionText) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == BR.iconVisible) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == BR.imageUrl) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == BR.animationSpec) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        if (fieldId == BR.animationCallbacks) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == BR.headerHidden) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Both ids forward to onActionClick when a view model is bound; with a null model the
        // click does nothing.
        if (viewId != 1) {
            if (viewId == 2) {
                PlayerViewModel vm = this.mViewModel;
                if (vm != null) {
                    vm.onActionClick();
                }
            }
        } else {
            PlayerViewModel vm = this.mViewModel;
            if (vm != null) {
                vm.onActionClick();
            }
        }
    }

    public void setViewModel(PlayerViewModel viewModel) {
        // Registering under local id 0 routes this model's property changes to onFieldChange. Bit
        // 1 then refreshes every model-driven view, but not the click listeners, which need bit
        // 2048.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ColorResource headerBackground;
        long dirty;
        int age;
        TextResource caption;
        boolean mute = false;
        TextResource subtitle;
        TextResource action;
        String image;
        boolean show;
        String title;
        ItemSpec spec;
        Callback<VoidResult> callback;
        Callback<VoidResult> startCallback;
        // Flags are read and cleared in one locked step, so changes that arrive during the bind
        // set fresh bits for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayerViewModel vm = this.mViewModel;
        // 4095 covers all twelve bits; when none is set, every value keeps its default and no
        // apply branch below runs.
        if ((dirty & 4095) != 0) {
            show = false;
            // Each value is read only when its own bit, bit 1 or bit 2048 is set, and only from a
            // non-null model; otherwise it stays null, false or 0. Example: 2817 = 2048 + 512 +
            // 256 + 1, so a change to the animation spec or to the callbacks rereads all four
            // animation values.
            if ((dirty & 2113) != 0 && vm != null) {
                show = vm.isIconVisible();
            }
            if ((dirty & 2817) != 0 && vm != null) {
                callback = vm.getAnimationEndCallback();
                spec = vm.getAnimationSpec();
                age = vm.getAnimationMode();
                startCallback = vm.getAnimationStartCallback();
            } else {
                age = 0;
                callback = null;
                spec = null;
                startCallback = null;
            }
            if ((dirty & 2177) != 0 && vm != null) {
                image = vm.getImageUrl();
            } else {
                image = null;
            }
            if ((dirty & 2053) != 0 && vm != null) {
                caption = vm.getCaption();
            } else {
                caption = null;
            }
            // mute holds the inverse of isHeaderHidden and is passed to animateVisibility for
            // headerView; with no model it becomes true.
            if ((dirty & 3073) != 0) {
                if (vm != null) {
                    mute = vm.isHeaderHidden();
                }
                mute = !mute;
            }
            if ((dirty & 2057) != 0 && vm != null) {
                subtitle = vm.getSubtitle();
            } else {
                subtitle = null;
            }
            if ((dirty & 2081) != 0 && vm != null) {
                action = vm.getActionText();
            } else {
                action = null;
            }
            if ((dirty & 2065) != 0 && vm != null) {
                title = vm.getTitle();
            } else {
                title = null;
            }
            if ((dirty & 2051) != 0 && vm != null) {
                headerBackground = vm.getBackgroundColor();
            } else {
                headerBackground = null;
            }
        } else {
            caption = null;
            subtitle = null;
            action = null;
            image = null;
            title = null;
            age = 0;
            spec = null;
            callback = null;
            startCallback = null;
            show = false;
            mute = false;
            headerBackground = null;
        }
        // The same background color is applied to both headerView and motionLayout.
        if ((dirty & 2051) != 0) {
            ViewAdaptersKt.setBackgroundColorResource(this.headerView, headerBackground);
            ViewAdaptersKt.setBackgroundColorResource(this.motionLayout, headerBackground);
        }
        if ((dirty & 3073) != 0) {
            ViewAdaptersKt.animateVisibility(this.headerView, mute);
        }
        if ((dirty & 2177) != 0) {
            // Reloads logoImage with the image placeholder drawable whenever the URL bit, bit 1 or
            // bit 2048 is set; a null model passes a null URL.
            ImageViewExtensionsKt.loadImage(this.logoImage, image, null, ColorCompat.getDrawable(this.logoImage.getContext(), R.drawable.image_placeholder), 0.0F, 0, true, false, null, null, null);
        }
        if ((dirty & 2113) != 0) {
            ViewAdaptersKt.setVisibleIf(this.iconImage, show);
        }
        // Listeners are attached only on a full rebind, which invalidateAll requests from the
        // constructor.
        if ((dirty & 2048) != 0) {
            this.animationView.setOnClickListener(this.secondClickListener);
            this.actionButton.setOnClickListener(this.firstClickListener);
        }
        if ((dirty & 2817) != 0) {
            LottieExtensionsKt.playWithCallbacks(this.animationView, spec, age, startCallback, callback);
        }
        if ((dirty & 2081) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.actionButton, action);
        }
        if ((dirty & 2065) != 0) {
            TextBindingAdapters.setText(this.titleText, title);
        }
        if ((dirty & 2057) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, subtitle);
        }
        if ((dirty & 2053) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.captionText, caption);
        }
    }
}
