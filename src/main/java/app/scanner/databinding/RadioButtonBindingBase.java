/*
 * Base of the binding for one scanner type row. It holds the row's radio button and the bound
 * ScannerTypeItem, and a subclass implements setItem to store the item and schedule a rebind.
 */
package app.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.scanner.ScannerTypeItem;
import app.scanner.ui.ScannerIds;

/**
 * One scanner type to choose (multiple_scanner_item): a radio button bound to a ScannerTypeItem.
 */
public abstract class RadioButtonBindingBase extends ViewDataBinding {
    public final RadioButton radioButton;
    /**
     * Written by setItem; read when views are bound and when the row is clicked.
     */
    protected ScannerTypeItem item;

    protected RadioButtonBindingBase(Object owner, View root, int localFieldCount, RadioButton radioButton) {
        super(owner, root, localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setItem(ScannerTypeItem item);

    /**
     * Inflates MULTIPLE_SCANNER_ITEM through DataBindingUtil, so the result is whichever binding
     * data binding maps to that layout.
     */
    public static RadioButtonBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, ScannerIds.MULTIPLE_SCANNER_ITEM, parent, attachToParent);
    }
}
