/*
 * Binds an OverlayStyle to a card, setting colours, text, visibility, background and a loader
 * image on the card's views. setViewModel and invalidateAll set dirty bits under the binding's
 * lock and request a rebind. executeBindings reads every style value once and applies all of them
 * whenever bit 0x1 or bit 0x2 is set, so any change rewrites the whole card.
 */
package app.ui.binding2;

import app.binding2.ViewAdaptersKt;
import app.dialogs.OverlayStyle;
import app.model.color.DrawableResource;
import app.screen.BindingVariables;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

public class CardContentBinding extends AbstractCardBinding {

    private final androidx.cardview.widget.CardView cardView;
    private long mDirtyFlags = -1L;

    public CardContentBinding(DataBindingComponent bindingComponent, View root) {
        // Maps eight view slots. The indices in the private constructor must match the layout's
        // tag order: 0 card, 1 container, 2 icon, 3 title, 4 price, 5 footer, 6 action, 7
        // subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[5]);
        // Each mapped view's binding tag is cleared after lookup.
        this.actionView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Starting with bit 0x2 makes the first executeBindings apply every value, including the
        // null defaults when no style is set.
        invalidateAll();
    }

    /**
     * Both are null: there are no included layouts and no views found only by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the style is observed, so changes to it reach the views only through
        // another setViewModel or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingVariables.style is accepted; the return value tells the caller whether the
        // id was handled.
        if (BindingVariables.style == variableId) {
            setViewModel((OverlayStyle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OverlayStyle ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 records a new style; it is ORed in so that a pending 0x2 from invalidateAll
            // survives.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.style);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step, so a setter that runs during the pass
        // schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasActionOnly = false;
        TextResource viewModelActionText = null;
        DrawableResource viewModelLoader = null;
        OverlayStyle viewModel = this.viewModel;
        boolean viewModelIsLoading = false;
        ColorResource viewModelBackgroundColor = null;
        ColorResource viewModelTitleColor = null;
        TextResource viewModelTitle = null;
        boolean viewModelHasButtonBar = false;
        ColorResource viewModelAccentColor = null;
        TextResource viewModelMessage = null;
        // With a null style every local keeps its default, so text and colour adapters get null
        // and visibility adapters get false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
                // read viewModel.hasButtonBar
                viewModelHasButtonBar = viewModel.hasMessageAndAction();
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
                // read viewModel.titleColor
                viewModelTitleColor = viewModel.getTitleColor();
                // read viewModel.accentColor
                viewModelAccentColor = viewModel.getAccentColor();
                // read viewModel.hasActionOnly
                viewModelHasActionOnly = viewModel.hasActionOnly();
                // read viewModel.actionText
                viewModelActionText = viewModel.getActionText();
                // read viewModel.backgroundColor
                viewModelBackgroundColor = viewModel.getBackgroundColor();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.loader
                viewModelLoader = viewModel.getLoader();
            }
        }
        // Example: after setViewModel on an already bound card the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and all thirteen adapter calls run with the new values.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setTextColorFromColor(this.actionView, viewModelAccentColor);
            ViewAdaptersKt.setTextSpannable(this.actionView, viewModelTitle);
            ViewAdaptersKt.setTextColorFromColor(this.subtitleView, viewModelAccentColor);
            ViewAdaptersKt.setTextSpannable(this.subtitleView, viewModelActionText);
            ViewAdaptersKt.bindText(this.priceView, viewModelActionText);
            ViewAdaptersKt.setTextColorFromColor(this.priceView, viewModelAccentColor);
            ViewAdaptersKt.bindVisible(this.priceView, viewModelHasActionOnly);
            ViewAdaptersKt.setBackgroundColorResource(this.containerLayout, viewModelBackgroundColor);
            // The icon is visible only while the style reports loading, and its image comes from
            // the style's loader resource.
            ViewAdaptersKt.bindVisible(this.iconView, viewModelIsLoading);
            ViewAdaptersKt.bindImageResource(this.iconView, viewModelLoader);
            ViewAdaptersKt.bindText(this.titleView, viewModelMessage);
            ViewAdaptersKt.setTextColorFromColor(this.titleView, viewModelTitleColor);
            // The footer row is shown only when hasMessageAndAction returns true.
            ViewAdaptersKt.bindVisible(this.footerLayout, viewModelHasButtonBar);
        }
    }

}
