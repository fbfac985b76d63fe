/*
 * Binds a chain card to a CouponViewModel and makes the whole card clickable. setItem stores the
 * item and sets bit 0x2. executeBindings reads the item's properties and writes them into the
 * button, the images, the texts and the included price tag. It attaches the click listener only
 * after invalidateAll, then runs the price tag's own pending bindings. Clicks reach onClick, which
 * forwards to whatever item is current. The price tag's pending state also counts toward
 * hasPendingBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import callback.ClickHandler;
import coupon.ui.CouponViewModel;
import navigation.ColorIds;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import price.PriceItem;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

public class ChainCardClickBinding extends ChainCardBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots in all. The price tag include sits inside slot 1, the content
        // layout, and its binding is stored in slot 7.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                1
                , new String[] {"calgary_price_tag"}
                , new int[] {7}
                , new int[] {LayoutIds.calgary_price_tag});
        // The barrier has an id but no expressions, so it is looked up by id into slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public ChainCardClickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChainCardClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers field 0, which the onFieldChange switch routes to
        // onChangePriceTag.
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (Barrier) bindings[8]
                , (ChainImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (PriceTagBinding) bindings[7]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.chainImage.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameView.setTag(null);
        // The price tag is a binding, not a view, so it is attached as nested instead of having a
        // tag cleared.
        this.setContainedBinding(priceTag);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        // Sets only 0x4, which is in both the view mask 0x6 and the listener mask 0x4. The first
        // pass therefore writes every view and attaches the click listener.
        invalidateAll();
    }
    private boolean onChangePriceTag(PriceTagBinding radiiHandle, int fieldId) {
        // Only field id 0 is handled. The 0x1 bit it sets is in neither mask of executeBindings,
        // so it only keeps hasPendingBindings true, and the pass then merely reaches
        // executeBindingsOn for the price tag.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Dirty bits left in the nested price tag also count, so the card is not reported settled
        // while the tag still has work.
        if (priceTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The price tag is invalidated too, so its views redraw when executeBindingsOn reaches it
        // in the same pass.
        priceTag.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePriceTag((PriceTagBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 327 is the only accepted id. Any other id returns false and leaves the item unchanged.
        if (327 == variableId) {
            setItem((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before bit 0x2 is set, so the scheduled pass reads it. The item is not
     * registered for observation, so its later property changes do not redraw the card until
     * setItem or invalidateAll runs.
     */
    public void setItem(@Nullable CouponViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter running mid-pass schedules another
            // pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        CouponViewModel item = this.item;
        // item.title
        TextResource itemTitle = null;
        // item.chainColor
        ColorResource itemChainColor = null;
        // item.chain
        Chain itemChain = null;
        // item.subtitle
        String itemSubtitle = null;
        // item.icon
        PriceItem itemIcon = null;
        // item.chainName
        String itemChainName = null;
        // item.activatable
        boolean itemActivatable = false;
        // item.validity
        TextResource itemValidity = null;

        // Example: after setItem the snapshot is 0x2, and 0x2 & 0x6 = 2, so all eight properties
        // are read. With a null item, every value stays null or false.
        if ((dirtyFlags & 0x6L) != 0) {


            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.chainColor
                itemChainColor = item.getChainColor();
                // read item.chain
                itemChain = item.getChain();
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
                // read item.icon
                itemIcon = item.getIcon();
                // read item.chainName
                itemChainName = item.getChainName();
                // read item.activatable
                itemActivatable = item.getActivatable();
                // read item.validity
                itemValidity = item.getValidity();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.actionButton, itemValidity);
            // The button is shown only for an activatable item. Its text comes from the validity,
            // and its stroke and text color come from the chain color.
            ViewAdaptersKt.setVisibleIf(this.actionButton, itemActivatable);
            ViewAdaptersKt.setStrokeColor(this.actionButton, itemChainColor);
            ViewAdaptersKt.setTextColorResource(this.actionButton, itemChainColor);
            // The chain goes both to the adapter and to the view's own setChain.
            ViewAdaptersKt.setChainImage(this.chainImage, itemChain);
            this.chainImage.setChain(itemChain);
            // The subtitle is passed to loadImage as the image argument, with a placeholder
            // drawable resolved from ColorIds.placeholder in the logo view's context. The
            // remaining arguments are constants.
            ImageViewExtensionsKt.loadImage(this.logoImage, itemSubtitle, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoImage.getContext(), ColorIds.placeholder), 0f, 0, false, false, null, null, null);
            ViewAdaptersKt.setTextResourceSpannable(this.nameView, itemTitle);
            // These calls only set the nested binding's own bits. executeBindingsOn at the end of
            // the pass applies them.
            this.priceTag.setColor(itemChainColor);
            this.priceTag.setPriceItem(itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemChainName);
        }
        // The listener is attached only when the 0x4 bit is present, not on each item change. It
        // looks up the item at click time, so it never needs rebinding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(this.mCallback3);
        }

        // Runs the price tag's pending bindings after this pass has fed it, so both layouts update
        // together.
        ViewDataBinding.executeBindingsOn(this.priceTag);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // item
        CouponViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Reads the item field at click time. A click with no item set does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onClick();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceTag
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
