/*
 * Drives a logging sandbox screen from a SandboxLoggingViewModel: four checkboxes, a spinner, a
 * text input and three lists mirror view-model properties, and edits and button taps flow back to
 * it. The view model is registered as observable field 0, so its property notifications reach
 * updateDirtyFlags, which sets one bit per property in dirtyFlags. executeBindings then reads only
 * the properties whose bit, or bit 0x1 for a new or wholly changed view model, is set, and updates
 * only the views that depend on them. Widget edits return through InverseBindingListener
 * instances, and taps return through ClickListener ids dispatched in onItemClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import app.ui.WindowInsetsKt;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.core.ui.inputview.TextInputView;
import listadapter.DiffItem;
import listeners.radio.ClickListener;
import sandbox.logging.LogLevelAdapter;
import sandbox.logging.SandboxLogLevel;
import sandbox.logging.SandboxLoggingViewModel;
import sandbox.logging.SandboxParameterAdapter;
import text.CompoundButtonBindingAdapters;
import textinput.ext.TextInputViewKt;

import java.util.List;

public class FilterScreenBinding extends PickerScreenBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  private static final SparseIntArray viewsWithIds = null;
  
  private InverseBindingListener firstCheckListener;
  
  private final CheckBox firstCheck;
  
  private final View.OnClickListener firstClickListener;
  
  private InverseBindingListener fourthCheckListener;
  
  private final CheckBox fourthCheck;
  
  private final View.OnClickListener fourthClickListener;
  
  private final View.OnClickListener fifthClickListener;
  
  private InverseBindingListener secondCheckListener;
  
  private final CheckBox secondCheck;
  
  private final View.OnClickListener secondClickListener;
  
  private InverseBindingListener thirdCheckListener;
  
  private final CheckBox thirdCheck;
  
  private final View.OnClickListener thirdClickListener;
  
  private final View.OnClickListener sixthClickListener;
  
  private final View.OnClickListener seventhClickListener;
  
  private final FrameLayout panel;
  
  private InverseBindingListener searchTextListener;
  
  private InverseBindingListener sortListener;
  
  private final Spinner sortSpinner;
  
  private long dirtyFlags;
  
  static {
    includedLayouts = null;
  }
  
  public FilterScreenBinding(DataBindingComponent bindingComponent, View root) {
    // 17 tagged views are mapped; the private constructor casts indices 0 to 16 into the fields
    // that it and the superclass hold.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
  }
  
  /**
   * Registering the view model as local field 0 routes its property notifications into
   * onFieldChange; bit 0x1 then makes every mask in executeBindings match.
   */
  public void setViewModel(SandboxLoggingViewModel sandboxLoggingViewModel) {
    updateRegistration(0, sandboxLoggingViewModel);
    this.viewModel = sandboxLoggingViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    SandboxLoggingViewModel sandboxLoggingViewModel = this.viewModel;
    // Only eventWithParameters starts initialised, because its branch below has no else and relies
    // on this false default.
    boolean eventWithParameters = false;
    List eventParameterItems;
    List<DiffItem> logExtraPropertyItems;
    boolean logWithExtraProperties;
    List<SandboxLogLevel> logLevels;
    int selectedLogLevelPosition;
    boolean hasLoggerMessage;
    boolean logWithException;
    boolean pageViewEventWithParameters;
    String loggerMessage;
    List pageViewEventParameterItems;
    // The bits are 0x1 for a new or wholly changed view model, 0x2 to 0x400 one per property as
    // set in updateDirtyFlags, and 0x800 for invalidateAll; 0xFFF covers all twelve. With none
    // set, every value keeps its empty default and no later block runs.
    if ((0xFFFL & dirty) != 0L) {
      // Each mask is the property's own bit plus 0x1 and 0x800: 0x881 is 0x800 | 0x80 | 0x1, so
      // logWithExtraProperties is re-read after a change to it, a new view model or a full
      // invalidate.
      if ((dirty & 0x881L) != 0L && sandboxLoggingViewModel != null) {
        logWithExtraProperties = sandboxLoggingViewModel.getLogWithExtraProperties();
      } else {
        logWithExtraProperties = false;
      } 
      if ((dirty & 0x805L) != 0L && sandboxLoggingViewModel != null) {
        eventParameterItems = sandboxLoggingViewModel.getEventParameterItems();
      } else {
        eventParameterItems = null;
      } 
      // The spinner needs the list and the selected position together, so both hang on bit 0x20,
      // which only selectedLogLevelPosition sets.
      if ((dirty & 0x821L) != 0L && sandboxLoggingViewModel != null) {
        logLevels = sandboxLoggingViewModel.getLogLevels();
        selectedLogLevelPosition = sandboxLoggingViewModel.getSelectedLogLevelPosition();
      } else {
        logLevels = null;
        selectedLogLevelPosition = 0;
      } 
      if ((dirty & 0xC01L) != 0L && sandboxLoggingViewModel != null) {
        hasLoggerMessage = sandboxLoggingViewModel.hasLoggerMessage();
      } else {
        hasLoggerMessage = false;
      } 
      if ((dirty & 0xA01L) != 0L && sandboxLoggingViewModel != null) {
        logWithException = sandboxLoggingViewModel.getLogWithException();
      } else {
        logWithException = false;
      } 
      if ((dirty & 0x809L) != 0L && sandboxLoggingViewModel != null) {
        pageViewEventWithParameters = sandboxLoggingViewModel.getPageViewEventWithParameters();
      } else {
        pageViewEventWithParameters = false;
      } 
      if ((dirty & 0x841L) != 0L && sandboxLoggingViewModel != null) {
        loggerMessage = sandboxLoggingViewModel.getLoggerMessage();
      } else {
        loggerMessage = null;
      } 
      if ((dirty & 0x803L) != 0L && sandboxLoggingViewModel != null) {
        eventWithParameters = sandboxLoggingViewModel.getEventWithParameters();
      } 
      if ((dirty & 0x811L) != 0L && sandboxLoggingViewModel != null) {
        pageViewEventParameterItems = sandboxLoggingViewModel.getPageViewEventParameterItems();
      } else {
        pageViewEventParameterItems = null;
      } 
      if ((dirty & 0x901L) != 0L && sandboxLoggingViewModel != null) {
        logExtraPropertyItems = sandboxLoggingViewModel.getLogExtraPropertyItems();
      } else {
        logExtraPropertyItems = null;
      } 
    } else {
      logExtraPropertyItems = null;
      eventParameterItems = null;
      logLevels = null;
      loggerMessage = null;
      pageViewEventParameterItems = null;
      eventWithParameters = false;
      pageViewEventWithParameters = false;
      selectedLogLevelPosition = 0;
      logWithExtraProperties = false;
      logWithException = false;
      hasLoggerMessage = false;
    } 
    // 0x800 is only set by invalidateAll: attach listeners and adapters once
    if ((dirty & 0x800L) != 0L) {
      // Click ids set in the constructor, per view: clearButton 7, firstAction 1, secondAction 5,
      // thirdAction 3, fourthAction 2, submitButton 6, resetButton 4. onItemClick turns each id
      // into one view-model call.
      this.clearButton.setOnClickListener(this.seventhClickListener);
      // firstList, secondList and thirdList each take an adapter from
      // SandboxParameterAdapter.create and later receive their items through setItems under bits
      // 0x4, 0x100 and 0x10.
      this.firstList.setAdapter(SandboxParameterAdapter.create());
      this.secondList.setAdapter(SandboxParameterAdapter.create());
      SystemUiControllerKt.setSystemUiRegular(this.panel, true);
      WindowInsetsKt.applyWindowInsetsPadding(this.panel, Boolean.valueOf(true), null, null, false, false);
      // Each checkbox reports user toggles through its inverse listener, which writes the new
      // state to the view-model setter matching the property that checks that box below.
      CompoundButtonBindingAdapters.setListeners(this.firstCheck, null, this.firstCheckListener);
      CompoundButtonBindingAdapters.setListeners(this.secondCheck, null, this.secondCheckListener);
      CompoundButtonBindingAdapters.setListeners(this.thirdCheck, null, this.thirdCheckListener);
      CompoundButtonBindingAdapters.setListeners(this.fourthCheck, null, this.fourthCheckListener);
      this.sortSpinner.setAdapter(LogLevelAdapter.create());
      // A user selection calls sortListener, which stores the position through
      // setSelectedLogLevelPosition.
      ViewAdaptersKt.setSelectionListener(this.sortSpinner, this.sortListener);
      this.thirdList.setAdapter(SandboxParameterAdapter.create());
      this.firstAction.setOnClickListener(this.firstClickListener);
      this.secondAction.setOnClickListener(this.fifthClickListener);
      this.thirdAction.setOnClickListener(this.thirdClickListener);
      TextInputViewKt.bindTextChange(this.searchInput, this.searchTextListener);
      this.fourthAction.setOnClickListener(this.secondClickListener);
      this.submitButton.setOnClickListener(this.sixthClickListener);
      this.resetButton.setOnClickListener(this.fourthClickListener);
    } 
    // One flag drives three views: eventWithParameters checks firstCheck and shows or hides
    // firstList and firstAction, so the list follows the box once the view model notifies the
    // change.
    if ((dirty & 0x803L) != 0L) {
      ViewAdaptersKt.setVisibleIf(this.firstList, eventWithParameters);
      CompoundButtonBindingAdapters.setChecked(this.firstCheck, eventWithParameters);
      ViewAdaptersKt.setVisibleIf(this.firstAction, eventWithParameters);
    } 
    if ((dirty & 0x805L) != 0L)
      RecyclerViewExtensionsKt.setItems(this.firstList, eventParameterItems); 
    // The same pattern applies to logWithExtraProperties with secondCheck, secondList and
    // secondAction.
    if ((dirty & 0x881L) != 0L) {
      ViewAdaptersKt.setVisibleIf(this.secondList, logWithExtraProperties);
      CompoundButtonBindingAdapters.setChecked(this.secondCheck, logWithExtraProperties);
      ViewAdaptersKt.setVisibleIf(this.secondAction, logWithExtraProperties);
    } 
    if ((dirty & 0x901L) != 0L)
      RecyclerViewExtensionsKt.setItems(this.secondList, logExtraPropertyItems); 
    // thirdCheck only mirrors logWithException and hides no other view.
    if ((dirty & 0xA01L) != 0L)
      CompoundButtonBindingAdapters.setChecked(this.thirdCheck, logWithException); 
    // pageViewEventWithParameters drives fourthCheck, thirdList and thirdAction together.
    if ((dirty & 0x809L) != 0L) {
      CompoundButtonBindingAdapters.setChecked(this.fourthCheck, pageViewEventWithParameters);
      ViewAdaptersKt.setVisibleIf(this.thirdList, pageViewEventWithParameters);
      ViewAdaptersKt.setVisibleIf(this.thirdAction, pageViewEventWithParameters);
    } 
    // Bit 0x821 rebinds the spinner with the current log levels and selection; a null view model
    // passes null and position 0.
    if ((dirty & 0x821L) != 0L)
      ViewAdaptersKt.setSpinnerItems(this.sortSpinner, logLevels, selectedLogLevelPosition); 
    if ((dirty & 0x811L) != 0L)
      RecyclerViewExtensionsKt.setItems(this.thirdList, pageViewEventParameterItems); 
    // Typing calls searchTextListener, which stores the text through setLoggerMessage; the text
    // comes back here only when the view model notifies loggerMessage or a full rebind runs.
    if ((dirty & 0x841L) != 0L)
      TextInputViewKt.setTextIfChanged(this.searchInput, loggerMessage); 
    // submitButton, which sends the log test, is enabled only while hasLoggerMessage is true; a
    // missing view model leaves it disabled.
    if ((dirty & 0xC01L) != 0L)
      this.submitButton.setEnabled(hasLoggerMessage); 
  }
  
  /**
   * Returns true while any bit is set, including the 0x800 that the constructor leaves until the
   * first executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  /**
   * 2048 is 0x800, which is part of every mask in executeBindings, so a full invalidate re-reads
   * every property and re-attaches all listeners and adapters; assigning instead of OR-ing
   * suffices because 0x800 already implies the rest.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2048L;
    } 
    requestRebind();
  }
  
  /**
   * Only local field 0, the view model, is registered; any other id is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return (localFieldId != 0) ? false : updateDirtyFlags((SandboxLoggingViewModel)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled;
    if (BindingIds.viewModel == variableId) {
      setViewModel((SandboxLoggingViewModel)variable);
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
  
  /**
   * The seven ids come from the ClickListener fields built in the constructor; every branch does
   * nothing when no view model is set, and unknown ids fall through to default.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    SandboxLoggingViewModel sandboxLoggingViewModel;
    switch (sourceId) {
      case 7:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.triggerCrash(); 
        break;
      case 6:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.sendLogTest(); 
        break;
      case 5:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.sendEvent(); 
        break;
      case 4:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.addNewPageViewEventParam(); 
        break;
      case 3:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.sendPageViewEvent(); 
        break;
      case 2:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.addNewLogExtraProperty(); 
        break;
      case 1:
        sandboxLoggingViewModel = this.viewModel;
        if (sandboxLoggingViewModel != null)
          sandboxLoggingViewModel.addNewEventParam(); 
        break;
      default:
        break;
    } 
  }
  
  // Marks the bindings that depend on the changed view-model property as dirty
  private boolean updateDirtyFlags(SandboxLoggingViewModel sandboxLoggingViewModel, int fieldId) {
    // _all sets only 0x1, which every mask contains, so a whole-object notification refreshes
    // every bound value; returning true asks the base class to schedule a rebind.
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.eventWithParameters) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.eventParameterItems) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.pageViewEventWithParameters) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.pageViewEventParameterItems) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.selectedLogLevelPosition) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.loggerMessage) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.logWithExtraProperties) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.logExtraPropertyItems) {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.logWithException) {
      synchronized (this) {
        this.dirtyFlags |= 0x200L;
        return true;
      } 
    } 
    if (fieldId == BindingIds.hasLoggerMessage) {
      synchronized (this) {
        this.dirtyFlags |= 0x400L;
        return true;
      } 
    } 
    // An unrelated property id leaves the flags untouched and triggers no rebind.
    return false;
  }
  
  private FilterScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives the lists, actions, input and buttons from indices 16, 2, 12, 6, 3,
    // 13, 7, 10, 4, 15 and 8 in its parameter order; a local field count of 1 makes room for the
    // view-model registration.
    super(bindingComponent, root, 1, (Button)bindings[16], (RecyclerView)bindings[2], (RecyclerView)bindings[12], (RecyclerView)bindings[6], (Button)bindings[3], (Button)bindings[13], (Button)bindings[7], (TextInputView)bindings[10], (Button)bindings[4], (Button)bindings[15], (Button)bindings[8]);
    // Each inverse listener reads the widget's current state and forwards it to one view-model
    // setter, skipping the call when no view model is set.
    this.firstCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          boolean checked = FilterScreenBinding.this.firstCheck.isChecked();
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setEventWithParameters(checked); 
        }
      };
    this.secondCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          boolean checked = FilterScreenBinding.this.secondCheck.isChecked();
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setLogWithExtraProperties(checked); 
        }
      };
    this.thirdCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          boolean checked = FilterScreenBinding.this.thirdCheck.isChecked();
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setLogWithException(checked); 
        }
      };
    this.fourthCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          boolean checked = FilterScreenBinding.this.fourthCheck.isChecked();
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setPageViewEventWithParameters(checked); 
        }
      };
    // Feeds a spinner selection back as selectedLogLevelPosition, closing the loop with
    // setSpinnerItems.
    this.sortListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          int position = ViewAdaptersKt.getSelectedPosition(FilterScreenBinding.this.sortSpinner);
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setSelectedLogLevelPosition(position); 
        }
      };
    this.searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = TextInputViewKt.getText(FilterScreenBinding.this.searchInput);
          SandboxLoggingViewModel sandboxLoggingViewModel = FilterScreenBinding.this.viewModel;
          if (sandboxLoggingViewModel != null)
            sandboxLoggingViewModel.setLoggerMessage(text); 
        }
      };
    // -1 sets every bit while the fields are assigned; invalidateAll at the end replaces it with
    // 0x800.
    this.dirtyFlags = -1L;
    this.clearButton.setTag(null);
    this.firstList.setTag(null);
    this.secondList.setTag(null);
    // Index 0 is the root FrameLayout, which receives its system-UI and window-inset padding setup
    // on the first pass.
    FrameLayout frameLayout = (FrameLayout)bindings[0];
    this.panel = frameLayout;
    frameLayout.setTag(null);
    // Checkbox indices are 1 for firstCheck, 11 for secondCheck, 14 for thirdCheck and 5 for
    // fourthCheck; 9 is the spinner.
    CheckBox checkBox = (CheckBox)bindings[1];
    this.firstCheck = checkBox;
    checkBox.setTag(null);
    checkBox = (CheckBox)bindings[11];
    this.secondCheck = checkBox;
    checkBox.setTag(null);
    checkBox = (CheckBox)bindings[14];
    this.thirdCheck = checkBox;
    checkBox.setTag(null);
    checkBox = (CheckBox)bindings[5];
    this.fourthCheck = checkBox;
    checkBox.setTag(null);
    Spinner spinner = (Spinner)bindings[9];
    this.sortSpinner = spinner;
    spinner.setTag(null);
    this.thirdList.setTag(null);
    this.firstAction.setTag(null);
    this.secondAction.setTag(null);
    this.thirdAction.setTag(null);
    this.searchInput.setTag(null);
    this.fourthAction.setTag(null);
    this.submitButton.setTag(null);
    this.resetButton.setTag(null);
    setRootTag(root);
    // These ids must match the switch in onItemClick: 5 sendEvent, 3 sendPageViewEvent, 1
    // addNewEventParam, 6 sendLogTest, 4 addNewPageViewEventParam, 2 addNewLogExtraProperty, 7
    // triggerCrash.
    this.fifthClickListener = new ClickListener(this, 5);
    this.thirdClickListener = new ClickListener(this, 3);
    this.firstClickListener = new ClickListener(this, 1);
    this.sixthClickListener = new ClickListener(this, 6);
    this.fourthClickListener = new ClickListener(this, 4);
    this.secondClickListener = new ClickListener(this, 2);
    this.seventhClickListener = new ClickListener(this, 7);
    invalidateAll();
  }
}
