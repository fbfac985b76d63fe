/*
 * Binds an AboutMemberPatronageViewModel to a toolbar screen: the description goes to the title,
 * the note to the subtitle, the detail items into a LinearLayout, and the model's navigateBack
 * becomes the toolbar close action. setModel registers the model, property callbacks set one dirty
 * bit per property, and executeBindings reads and writes only the parts whose bits are set. A
 * reused ModelCloseAction instance carries the current model to the toolbar.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.navigation3.ViewIds;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Value and label views are located by view id into slots 5 and 6; they get no model data and
    // the constructor leaves their tags alone.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.value_view, 5);
    sViewsWithIds.put(ViewIds.label_view, 6);
  }

  // views
  private final ConstraintLayout mboundView0;

  /**
   * Created on the first bind with a non-null model and reused afterwards, pointed at each new
   * model by bindModel.
   */
  private ToolbarLayoutBindingImpl.ModelCloseAction modelCloseAction;

  private long dirtyFlags = -1L;

  public ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View rootView) {
    // Seven slots: 0 root, 1 toolbar, 2 title, 3 items container, 4 subtitle, 5 value, 6 label.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
  }

  private ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ToolbarView) bindings[1]
        );
    this.titleView.setTag(null);
    this.itemsContainer.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitleView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is the full-refresh bit; every mask in executeBindings includes it, so all four
        // bound views are rewritten.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModel((app.ralmefen.patronage2.AboutMemberPatronageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(app.ralmefen.patronage2.AboutMemberPatronageViewModel Model
      , int fieldId) {
    // Field id 0 sets 0x1 and refreshes everything; 124, 125 and 206 set 0x2, 0x4 and 0x8, which
    // the flag mapping pairs with description, details and note. Example: a 206 change leaves
    // flags 0x8, so only the 0x19 branches run and only the subtitle is re-read and rewritten.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 124) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 125) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 206) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setModel((app.ralmefen.patronage2.AboutMemberPatronageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(app.ralmefen.patronage2.AboutMemberPatronageViewModel Model) {
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(327);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.util.List detailsItems3 = null;
    app.ralmefen.patronage2.AboutMemberPatronageViewModel model = mModel;
    app.bindings.ToolbarLayoutBindingImpl.ModelCloseAction modelCloseActionJavaLangObjectNull = null;
    com.ixtafen.core.resources.TextResource descriptionText3 = null;
    com.ixtafen.core.resources.TextResource noteText3 = null;

    // 0x1f covers all five bits, so any pending change enters the read phase.
    if ((dirtyFlags & 0x1fL) != 0) {



        if ((dirtyFlags & 0x11L) != 0) {
                // A null model leaves the close action null, so the toolbar gets no action.
                if (model != null) {
                    // read model::navigateBack
                    if (modelCloseAction == null) {
                      modelCloseAction = new app.bindings.ToolbarLayoutBindingImpl.ModelCloseAction();
                    }
                    // bindModel returns the same instance, so the toolbar keeps one listener whose
                    // target follows the latest model.
                    modelCloseActionJavaLangObjectNull = modelCloseAction.bindModel(model);
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                if (model != null) {
                    // read model.descriptionText3
                    descriptionText3 = model.getDescriptionText();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.noteText3
                    noteText3 = model.getNoteText();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.detailsItems3
                    detailsItems3 = model.getDetailsItems();
                }
        }
    }
    // Reads and writes share masks, so each view is updated only when its own property or the
    // model itself changed.
    if ((dirtyFlags & 0x13L) != 0) {

        app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView, descriptionText3);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        itembinding.ItemBindingAdapters.bindItems(this.itemsContainer, detailsItems3);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, noteText3);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.toolbar.setOnCloseAction(modelCloseActionJavaLangObjectNull);
    }
  }
  // Listener Stub Implementations
  public static class ModelCloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private app.ralmefen.patronage2.AboutMemberPatronageViewModel value;
        @Override
        public kotlin.Unit invoke() {
            // Forwards the close to the model captured by the last bindModel call.
            this.value.navigateBack();
            return null;
        }

        public app.bindings.ToolbarLayoutBindingImpl.ModelCloseAction bindModel(app.ralmefen.patronage2.AboutMemberPatronageViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no close action, though the
            // null is still stored in value.
            if (value == null) {
                return null;
            }
            return this;
        }
    }
  /* flag mapping
      flag 0 (0x1L): model.all
      flag 1 (0x2L): model.descriptionText3
      flag 2 (0x4L): model.detailsItems3
      flag 3 (0x8L): model.noteText3
      flag 4 (0x10L): null
    flag mapping end*/
}
