/*
 * Binds a screen with a text filter input, a feature list and a reset button to a
 * SandboxFeaturesViewModel in both directions. The model is observed as field 0, and
 * onModelChanged turns its notifications into dirty bits: 0x1 for the whole model, 0x2 for filter,
 * 0x4 for features and 0x8 for hasModifiedItems, with 0x10 for the one-time setup. executeBindings
 * calls only the getters whose bits are set and pushes their values into the list, the button and
 * the input. Text typed into the input flows back through textChangeListener to setFilter, and the
 * button calls resetMockFeatures.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.WindowInsetsKt;
import app.ui.support.RecyclerViewExtensionsKt;

import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.core.ui.inputview.TextInputView;

import features.FeatureStatusAdapter;
import features.MockFeatureViewModel;
import features.SandboxFeaturesViewModel;

import listeners.radio.ClickListener;

import sandbox.BR;
import sandbox.R;

import textinput.ext.TextInputViewKt;

import java.util.List;

public class InputListBinding extends InputListBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are filled by id lookup for views without binding tags; slots 0 to 3 hold
        // the tagged root, input view, list and button.
        viewsWithIds.put(R.id.input_view, 4);
        viewsWithIds.put(R.id.list_frame, 5);
        viewsWithIds.put(R.id.button_frame, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    // listeners
    private final View.OnClickListener clickListener;

    // writes the entered text back into the view model's filter
    private InverseBindingListener textChangeListener = new InverseBindingListener(){
        // The text is read before the model check and is dropped when no model is set; a filter
        // notification caused by setFilter sets bit 0x2, so the next pass hands the filter back to
        // setTextIfChanged.
        @Override public void onChange(){String sandboxTextInputViewText=TextInputViewKt.getText(InputListBinding.this.inputView);SandboxFeaturesViewModel model=InputListBinding.this.model;if(model!=null){model.setFilter(sandboxTextInputViewText);}}};

    // state
    private long dirtyFlags = -1L;
    public InputListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots: four tagged views plus the three found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                includes, viewsWithIds));
    }
    private InputListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class views are passed in the constructor's parameter order, so slots 5, 2, 3, 6, 1
        // and 4 become barrier, list, button, content frame, input and footer frame.
        super(bindingComponent, root, 1
        , (Barrier) bindings[5], (RecyclerView) bindings[2], (Button) bindings[3], (FrameLayout) bindings[6], (TextInputView) bindings[1], (FrameLayout) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.button.setTag(null);
        this.inputView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so the first pass after this call reads
            // all three model values.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SandboxFeaturesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SandboxFeaturesViewModel Model, int fieldId) {
        // Each recognised property sets its own bit, and returning true asks for a rebind; an
        // unknown property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.filter) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.features) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasModifiedItems) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SandboxFeaturesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Only the reset button uses this callback, so sourceId is not checked; with no model
        // nothing happens.
        SandboxFeaturesViewModel model = this.model;
        if (model != null) {
            model.resetMockFeatures();
        }
    }

    public void setModel(@Nullable SandboxFeaturesViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // These defaults apply when no model is set: the button gets false, and the filter and
        // item list are passed on as null.
        boolean modelHasModifiedItems = false;
        String modelFilter = null;
        List<MockFeatureViewModel> modelFeatures2 = null;
        SandboxFeaturesViewModel model = this.model;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 combines the model bit, the hasModifiedItems bit and the setup bit; for
                // example, a features notification sets only 0x4, so this read is skipped and the
                // button keeps its state.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {

                            modelHasModifiedItems = model.hasModifiedItems();
                        }
                }
                // 0x13 combines the model bit, the filter bit and the setup bit.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (model != null) {

                            modelFilter = model.getFilter();
                        }
                }
                // 0x15 combines the model bit, the features bit and the setup bit.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {

                            modelFeatures2 = model.getFeatures();
                        }
                }
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0) {

            // These calls run only once per invalidateAll; the adapter is attached before setItems
            // further down, so the first pass fills this new adapter.
            SystemUiControllerKt.setSystemUiRegular(root, true);
            WindowInsetsKt.applyWindowInsetsPadding(root, true, null, null, false, false);
            this.recyclerView.setAdapter(FeatureStatusAdapter.create());
            this.button.setOnClickListener(this.clickListener);
            // The write-back listener is attached once here, and later passes only push text into
            // the input.
            TextInputViewKt.bindTextChange(this.inputView, textChangeListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            RecyclerViewExtensionsKt.setItems(this.recyclerView, modelFeatures2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.button.setEnabled(modelHasModifiedItems);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextInputViewKt.setTextIfChanged(this.inputView, modelFilter);
        }
    }
}
