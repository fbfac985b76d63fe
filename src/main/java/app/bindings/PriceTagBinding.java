/*
 * Declares the price tag's three text views, a nullable color and a nullable price item, with
 * abstract setters for the two values. It has no inflate method. ChainCardClickBinding and
 * ChainDetailBinding hold it as an included binding and push color and price item into it.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import price.PriceItem;

import com.ixtafen.core.resources.ColorResource;

public abstract class PriceTagBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    // variables
    @Nullable
    protected ColorResource color;
    @Nullable
    protected PriceItem priceItem;

    protected PriceTagBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    /**
     * PriceTagLayoutBinding stores the value, sets its own dirty bit and schedules a rebind, and
     * applies the color only to the second text.
     */
    public abstract void setColor(@Nullable ColorResource Color);
    public abstract void setPriceItem(@Nullable PriceItem PriceItem);
}
