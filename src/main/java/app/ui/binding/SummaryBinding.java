/*
 * Binds a PriceTag to four views inherited from CouponPriceTagBinding: two label texts, a per-unit
 * text and a money view that also receives the discount. The price tag is not observed, so its
 * getters run only after setPriceModel or invalidateAll marks the binding dirty. A later change
 * inside the same PriceTag shows only after one of those runs. Bit 0x1 marks a new price model and
 * 0x2 a full invalidation, and both select the same single update block.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.BR;

public class SummaryBinding extends CouponPriceTagBinding {

    /**
     * No ID-only views are mapped, so mapBindings fills only the bound slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // sIncludes is declared further down, but as a static field it is initialized at class
        // load, before any constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.ixtafen.core.ui.MoneyTextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.moneyText.setTag(null);
        setRootTag(root);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with nothing registered, no field change can request a rebind.
        return false;
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.priceModel == variableId) {
                setPriceModel((app.campaign.PriceTag) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPriceModel(app.campaign.PriceTag PriceModel) {
        // No updateRegistration call, so the new PriceTag is stored but not observed.
        this.priceModel = PriceModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local snapshot shadows the field, which is why the field is read and reset
            // through this.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults, false and null, reach the adapters when priceModel is null.
        boolean bindingsWithCurrency = false;
        com.ixtafen.core.resources.TextResource bindingsNormalPriceLabelGetNormalPriceLabel = null;
        com.ixtafen.core.resources.TextResource bindingsYourPriceLabelGetYourPriceLabel = null;
        app.coupons2.Discount bindingsDiscountGetDiscount = null;
        com.ixtafen.core.resources.TextResource bindingsPricePerUnitGetPricePerUnit = null;
        app.campaign.PriceTag priceModel = this.priceModel;
        app.money.Amount bindingsPriceGetPrice = null;

        // 0x3 joins the new-model and full-invalidation bits, so either one rereads all six
        // getters and reruns every adapter call.
        if ((dirtyFlags & 0x3L) != 0) {
                if (priceModel != null) {
                    // read priceModel.withCurrency
                    bindingsWithCurrency = priceModel.getWithCurrency();
                    // read priceModel.normalPriceLabel
                    bindingsNormalPriceLabelGetNormalPriceLabel = priceModel.getNormalPriceLabel();
                    // read priceModel.discount
                    bindingsDiscountGetDiscount = priceModel.getDiscount();
                    // read priceModel.pricePerUnit
                    bindingsPricePerUnitGetPricePerUnit = priceModel.getPricePerUnit();
                    // read priceModel.price
                    bindingsPriceGetPrice = priceModel.getPrice();
                    // read priceModel.yourPriceLabel
                    bindingsYourPriceLabelGetYourPriceLabel = priceModel.getYourPriceLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.primaryText, bindingsYourPriceLabelGetYourPriceLabel);
            // secondaryText's visibility and text both come from the normal-price label;
            // moneyText's visibility likewise keys on the price.
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.secondaryText, bindingsNormalPriceLabelGetNormalPriceLabel);
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.secondaryText, bindingsNormalPriceLabelGetNormalPriceLabel);
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.tertiaryText, bindingsPricePerUnitGetPricePerUnit);
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.moneyText, bindingsPriceGetPrice);
            // Price, discount and currency flag from one PriceTag are applied together, with the
            // last argument fixed to false.
            app.coupon.CouponDiscountBinderKt.bindDiscount(this.moneyText, bindingsPriceGetPrice, bindingsDiscountGetDiscount, bindingsWithCurrency, false);
        }
    }
}
