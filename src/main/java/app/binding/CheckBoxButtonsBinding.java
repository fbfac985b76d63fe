/*
 * Abstract binding base that exposes two check boxes and six buttons as public final fields,
 * assigned once in the constructor, plus a protected SandboxDataHolderViewModel for subclasses to
 * store and read.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxButtonsBinding extends ViewDataBinding {
    protected sandbox.data2.SandboxDataHolderViewModel vm;
    public final CheckBox checkBox;
    public final CheckBox checkBox2;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;

    /**
     * The base class gets only the component, the root and the count of observed fields; the
     * caller must pass the eight views, already found, in this parameter order.
     */
    protected CheckBoxButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , CheckBox checkBox2
            , Button button1
            , Button button2
            , Button button3
            , Button button4
            , Button button5
            , Button button6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
    }
}
