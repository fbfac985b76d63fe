/*
 * Concrete title-bar binding over an array of root views. It maps the title and three icons, gives
 * the icons fixed string tags and writes the bound TextResource into the title. setResource stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * applies the resource when either bit is set.
 */
package app.ui.databinding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import com.ixtafen.core.resources.TextResource;

public class ToolbarBinding extends IconTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public ToolbarBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Four tagged views: index 0 is the title, 1 the back icon, 2 the menu icon and 3 the close
    // icon.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, includes, viewsWithIds));
  }
  private ToolbarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[0]
        );
    // The icons keep fixed string tags after mapping, so they can be looked up by tag; only the
    // title's tag is cleared.
    this.closeIcon.setTag("aqa_closeButton");
    this.menuIcon.setTag("aqa_menuButton");
    this.backIcon.setTag("aqa_backButton");
    this.titleText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other variable id is rejected with false, and nothing changes.
    if (shoppinglist.StateConfig.RESOURCE == variableId) {
      setResource((TextResource) variable);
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
    TextResource resource = this.resource;
    // Example: after setResource, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the title is
    // rewritten; a null resource is passed to the adapter unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewAdaptersKt.setTextResource(this.titleText, resource);
    }
  }
  // setters

  @Override
  public void setResource(@Nullable TextResource resource) {
    this.resource = resource;
    synchronized(this) {
            dirtyFlags |= 0x1L;
    }
                              notifyPropertyChanged(shoppinglist.StateConfig.RESOURCE);
            super.requestRebind();
  }
}
