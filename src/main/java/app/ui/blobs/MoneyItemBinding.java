/*
 * Abstract data-binding class for the money item layout. It holds final references to the balance
 * and amount fields, the title, subtitle, date and status texts, two frames, a container and six
 * guidelines, plus the bound HalvedBlob item. inflate builds an instance from
 * BlobLayouts.moneyItem through ViewDataBinding.inflateInternal. The concrete subclass implements
 * setItem and writes the item's values into the views; this class only stores and exposes them.
 */
package app.ui.blobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.blobs.BlobLayouts;
import com.ixtafen.blobs.HalvedBlob;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class MoneyItemBinding extends ViewDataBinding {

    @NonNull
    public final MoneyTextView balanceView;

    @NonNull
    public final MoneyTextView amountView;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideLeft;

    @NonNull
    public final Guideline guideRight;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final TextView statusView;

    /**
     * Written by the subclass's setItem and returned by getItem; null until set.
     */
    @Bindable
    protected HalvedBlob item;

    /**
     * Fifteen views arrive already located and typed; the constructor only assigns them.
     */
    protected MoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               MoneyTextView balanceView, MoneyTextView amountView, Guideline startGuide,
                               Guideline endGuide, ConstraintLayout container, Guideline guideTop,
                               Guideline guideBottom, Guideline guideLeft, Guideline guideRight,
                               TextView titleView, TextView subtitleView, TextView dateView,
                               FrameLayout leftFrame, FrameLayout rightFrame, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceView = balanceView;
        this.amountView = amountView;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.container = container;
        this.guideTop = guideTop;
        this.guideBottom = guideBottom;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.statusView = statusView;
    }

    /**
     * Implementations accept null, which resets the shown values to defaults on the next binding
     * pass.
     */
    public abstract void setItem(@Nullable HalvedBlob item);

    @Nullable
    public HalvedBlob getItem() {
        return this.item;
    }

    @NonNull
    public static MoneyItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoneyItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, BlobLayouts.moneyItem, root, attachToRoot, component);
    }
}
