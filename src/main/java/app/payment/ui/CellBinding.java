/*
 * Abstract base for a cell binding that holds a MobilePayViewModel field, which each subclass's
 * setViewModel is expected to store.
 */
package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.ui.MobilePayViewModel;

public abstract class CellBinding extends ViewDataBinding {

    protected MobilePayViewModel viewModel;

    protected CellBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(MobilePayViewModel viewModel);
}
