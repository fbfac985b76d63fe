/*
 * Abstract data-binding base for the content-card layout, holding a ResourceItemModel and public
 * references to the card's images, texts and constraint barrier, and inflating through
 * LayoutIds.CONTENT_CARD. The subclass maps the views and passes them to the constructor; the
 * three-argument inflate supplies the default binding component.
 */
package app.ui.binding2;

import app.list.ResourceItemModel;
import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContentCardBinding extends ViewDataBinding {

    protected ResourceItemModel data;

    public final ImageView actionImage;

    /**
     * A ConstraintLayout helper that positions other views from their edges; it is a virtual
     * helper rather than a drawn view.
     */
    public final Barrier barrier;

    public final ImageView leadingImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView trailingImage;

    /**
     * The view parameters are positional and follow the field order; swapping two arguments of the
     * same type, such as two ImageViews, would still compile but bind the wrong views.
     */
    protected ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView actionImage, Barrier barrier, ImageView leadingImage,
                                 TextView subtitleText, TextView titleText, ImageView trailingImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImage = actionImage;
        this.barrier = barrier;
        this.leadingImage = leadingImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.trailingImage = trailingImage;
    }

    public static ContentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.CONTENT_CARD, root, attachToRoot, bindingComponent);
    }

}
