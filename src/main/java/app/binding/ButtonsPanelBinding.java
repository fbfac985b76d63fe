/*
 * Abstract binding base that exposes one button and three linear layouts as public final fields,
 * set once in the constructor from views a subclass has already found; the base ViewDataBinding
 * gets the component, the root and the count of observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsPanelBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;

    protected ButtonsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , LinearLayout thirdLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
