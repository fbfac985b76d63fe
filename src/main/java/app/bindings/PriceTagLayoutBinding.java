/*
 * Renders a PriceItem's three texts and tints the second one with a ColorResource. Each setter
 * stores its value, sets its own dirty bit and schedules a rebind. executeBindings copies the bits
 * and updates only the views whose inputs changed. When the tag is included in a card or detail
 * layout, the parent sets both values and then runs this binding's pending work.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import price.PriceItem;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

public class PriceTagLayoutBinding extends PriceTagBinding  {

    /**
     * Both stay null because there are no includes or id-only views for mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PriceTagLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 the root layout, 1 the second text, 2 the first text, 3 the
        // third text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PriceTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdText.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which lies in both masks, so the first
        // pass fills all three texts and the color.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 226 sets the price item and 76 the color. Any other id returns false.
            if (226 == variableId) {
                setPriceItem((PriceItem) variable);
            }
            else if (76 == variableId) {
                setColor((ColorResource) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setColor(@Nullable ColorResource Color) {
        // The value is stored before the bit is set, so the scheduled pass reads it.
        this.color = Color;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setPriceItem(@Nullable PriceItem PriceItem) {
        this.priceItem = PriceItem;
        synchronized(this) {
            // Bit 0x1 affects only the three texts, not the color.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // priceItem
        PriceItem priceItem = this.priceItem;
        // color
        ColorResource color = this.color;
        // priceItem.secondText
        TextResource priceItemSecondText = null;
        // priceItem.firstText
        TextResource priceItemFirstText = null;
        // priceItem.thirdText
        TextResource priceItemThirdText = null;

        // Example: after only setColor the snapshot is 0x2. Since 0x2 & 0x5 = 0, the price item is
        // not read and the texts keep their old values.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null price item, all three texts are passed on as null.
                if (priceItem != null) {
                    // read priceItem.secondText
                    priceItemSecondText = priceItem.getSecondText();
                    // read priceItem.firstText
                    priceItemFirstText = priceItem.getFirstText();
                    // read priceItem.thirdText
                    priceItemThirdText = priceItem.getThirdText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewAdaptersKt.setTextResourceVisibility(this.firstText, priceItemFirstText);
            ViewAdaptersKt.setTextResourceSpannable(this.secondText, priceItemSecondText);
            ViewAdaptersKt.setTextResourceVisibility(this.thirdText, priceItemThirdText);
        }
        // The color depends only on bits 0x2 and 0x4, so a new price item does not reapply it.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdaptersKt.setTextColorResource(this.secondText, color);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceItem
        flag 1 (0x2L): color
        flag 2 (0x4L): null
    flag mapping end*/
}
