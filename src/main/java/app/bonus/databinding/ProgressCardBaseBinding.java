/*
 * Abstract binding for a progress card layout. It exposes the image, CoopProgressView, card,
 * title, container and loading view as public fields and holds a BonusProgressItem for subclasses
 * to bind. The static inflate methods build the concrete binding from the progressCardBase layout
 * id, and the short form uses the default binding component.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bonus.BonusBindingIds;
import app.bonus.history.BonusProgressItem;
import com.ixtafen.bonus.view.CoopProgressView;
import com.ixtafen.core.ui.BubbleLoadView;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final CoopProgressView progress;
    public final CardView card;
    public final TextView title;
    public final ConstraintLayout container;
    public final BubbleLoadView loadView;

    protected BonusProgressItem mViewModel;

    /**
     * Views arrive already located by the subclass; this constructor only stores them and forwards
     * the local field count to ViewDataBinding.
     */
    protected ProgressCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, CoopProgressView progress, CardView card, TextView title,
            ConstraintLayout container, BubbleLoadView loadView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.progress = progress;
        this.card = card;
        this.title = title;
        this.container = container;
        this.loadView = loadView;
    }
    public static ProgressCardBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressCardBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated overload that takes the binding component explicitly.
        return ViewDataBinding.inflateInternal(inflater, BonusBindingIds.progressCardBase, root, attachToRoot, component);
    }
}
