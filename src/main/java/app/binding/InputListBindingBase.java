/*
 * Holds the six views and the model shared with InputListBinding, which passes the views in from
 * its bindings array and writes the model in setModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.inputview.TextInputView;

import features.SandboxFeaturesViewModel;

public abstract class InputListBindingBase extends ViewDataBinding {

    public final Barrier barrier;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextInputView inputView;
    @NonNull
    public final FrameLayout footerFrame;

    protected SandboxFeaturesViewModel model;

    /**
     * Arguments are stored exactly in parameter order, so a caller that swaps two views of the
     * same type gets them under the wrong names.
     */
    protected InputListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, RecyclerView recyclerView, Button button, FrameLayout contentFrame, TextInputView inputView, FrameLayout footerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.recyclerView = recyclerView;
        this.button = button;
        this.contentFrame = contentFrame;
        this.inputView = inputView;
        this.footerFrame = footerFrame;
    }

}
