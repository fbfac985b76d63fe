/*
 * Binds a ColoredNameItem to the frame layout. The setter stores the model and schedules a rebind,
 * and executeBindings reads the item's name and color and writes both into the truncated title
 * text through binding adapters. Bit 0x1 marks a new model and bit 0x2 a full invalidation; either
 * one triggers the same update.
 */
package app.ui.databinding2;

import app.listitems.ColoredNameItem;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import com.ixtafen.core.ui.TruncatedTextView;
import text.TextBindingAdapters;

public class PriceBinding extends FrameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout container;
  @NonNull
  private final TruncatedTextView titleText;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public PriceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds 2 tagged views in the root: index 0 is the frame container and index 1 is
    // the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TruncatedTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 marks a full rebind. It is separate from the model bit 0x1, but
            // executeBindings treats both alike through its 0x3 mask.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (shoppinglist.StateConfig.VIEW_MODEL == variableId) {
      setViewModel((ColoredNameItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults used when the model is null, so clearing the model writes a null name and color 0
    // to the title.
    int viewModelGetColor = 0;
    ColoredNameItem viewModel = this.viewModel;
    java.lang.String viewModelGetName = null;
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.getColor()
          viewModelGetColor = viewModel.getColor();
          // read viewModel.getName()
          viewModelGetName = viewModel.getName();
        }
    }
    // Example: after setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so both the text
    // and the color are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {

      TextBindingAdapters.setText(this.titleText, viewModelGetName);
      ViewAdaptersKt.setTextColor(this.titleText, viewModelGetColor);
    }
  }
  // setters

  public void setViewModel(@Nullable ColoredNameItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
            dirtyFlags |= 0x1L;
    }
                              // Notifying VIEW_MODEL tells observers of this binding right away;
                              // the view update waits for the requested rebind.
                              notifyPropertyChanged(shoppinglist.StateConfig.VIEW_MODEL);
            super.requestRebind();
  }
}
