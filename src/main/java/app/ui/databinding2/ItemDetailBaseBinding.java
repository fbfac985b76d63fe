/*
 * Holds the views of an item-detail screen as public final references: an image, a load indicator,
 * three text views, two buttons and a toolbar. It also holds a protected view model that
 * subclasses set and read. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding and stores each view; subclasses locate the views and pass them
 * in.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.shoppinglist.share.ShoppingListShareViewModel;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final BubbleLoadView loadView;
    public final TextView subtitleText;
    public final Button primaryButton;
    public final TextView titleText;
    public final Button secondaryButton;
    public final TextView captionText;
    public final ToolbarView toolbar;

    /**
     * Written by subclasses' setViewModel and read when bindings run or clicks arrive; it is null
     * until a subclass sets it.
     */
    protected ShoppingListShareViewModel viewModel;

    protected ItemDetailBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final ImageView imageView,
        final BubbleLoadView loadView,
        final TextView subtitleText,
        final Button primaryButton,
        final TextView titleText,
        final Button secondaryButton,
        final TextView captionText,
        final ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.loadView = loadView;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.toolbar = toolbar;
    }

}
