/*
 * Binds a store finder map screen to a StoreFinderMapViewModel held in the inherited mapViewModel
 * field. Property changes set bits 0x2 to 0x80 in mDirtyFlags, 0x1 marks a new view model and
 * 0x100 a full rebind. executeBindings reads only the flagged properties and applies them to the
 * toolbar, banner, loading view and two buttons. Clicks on primaryButton come back through
 * onItemClick. The banner and toolbar callbacks are three cached Function0 wrappers bound to the
 * current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.binding2.ViewAdaptersKt;
import app.storefinder.BR;
import app.storefinder.R;
import ui.listeners.PositionClickListener;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.InfoBannerView;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.storefinder.map.StoreFinderMapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StoreFinderMapBinding extends StoreMapBaseBinding implements PositionClickListener.Callback {
  /**
   * There are no included layouts, so mapBindings finds every view of this layout itself.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // fragmentContainer is found by id into slot 6 and receives no bound values.
    sViewsWithIds.put(R.id.fragmentContainer, 6);
  }

  /**
   * Each cache is created on first need and rebound to later view models, so the views keep
   * receiving the same wrapper instance.
   */
  private LinkAction linkActionCache;
  private CloseAction closeActionCache;
  private BannerAction bannerActionCache;

  // views
  private final ConstraintLayout rootLayout;

  private final InfoBannerView bannerView;

  private final BubbleLoadView loadingView;

  // listeners
  private final View.OnClickListener mapClickListener;

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 0x100.
   */
  private long mDirtyFlags = -1L;

  public StoreFinderMapBinding(DataBindingComponent component, View root) {
    // 7 is the size of the bindings array, slots 0 to 6.
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }
  private StoreFinderMapBinding(final DataBindingComponent component, final View root,
      final Object[] bindings) {
    // The 1 is the single observable slot used by setMapViewModel. Slots 0, 2 and 5 (root, banner,
    // loading view) are kept here, while slots 4, 3, 6 and 1 go to the base class.
    super(component, root, 1, (Button) bindings[4],
        (Button) bindings[3], (FragmentContainerView) bindings[6],
        (ToolbarView) bindings[1]);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bannerView = (InfoBannerView) bindings[2];
    this.bannerView.setTag(null);
    this.loadingView = (BubbleLoadView) bindings[5];
    this.loadingView.setTag(null);
    toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mapClickListener = new PositionClickListener(this, 1);
    // invalidate all
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 256 is 0x100, the full-rebind bit. It is part of every mask in executeBindings and alone
        // attaches the click listener.
        mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted and routed to setMapViewModel; any other id returns false.
    if (BR.viewModel == variableId) {
      setMapViewModel((StoreFinderMapViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMapViewModel(StoreFinderMapViewModel mapViewModel) {
    // Slot 0 ties the view model's change callbacks to case 0 in onFieldChange.
    updateRegistration(0, mapViewModel);
    this.mapViewModel = mapViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of the binding see the new view model; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMapFieldChanged((StoreFinderMapViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * For example, an inProgress change sets 0x80, which only the 0x181 mask matches, so only
   * loadingView's visibility is updated. BR._all sets 0x1, so every property is reread. An unknown
   * field id returns false.
   */
  private boolean onMapFieldChanged(StoreFinderMapViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.backgroundColor) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.uiAppearance) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.withBackgroundImage) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.locationBannerShown) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.inZoomOut) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.hasMultipleChains) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.inProgress) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int __viewId, View view) {
    // android:onClick
    // mapViewModel.openChainSelection()
    StoreFinderMapViewModel androidOnClickMapViewModelOpenChainSelection0 = mapViewModel;
    // mapViewModel != null
    boolean mapViewModelJavaLangObjectNull = false;

    mapViewModelJavaLangObjectNull = (androidOnClickMapViewModelOpenChainSelection0) != (null);
    if (mapViewModelJavaLangObjectNull) {

      androidOnClickMapViewModelOpenChainSelection0.openChainSelection();
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes arriving mid-pass stay pending for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null view model every local keeps its default of false or null, and the views below
    // receive those defaults.
    StoreFinderMapViewModel viewModel = mapViewModel;
    LinkAction viewModelLinkAction = null;
    CloseAction viewModelCloseAction = null;
    BannerAction viewModelBannerAction = null;
    boolean viewModelWithBackgroundImage = false;
    boolean viewModelIsInProgress = false;
    ColorResource viewModelBackgroundColor = null;
    boolean viewModelIsInZoomOut = false;
    boolean viewModelHasMultipleChains = false;
    SystemUiAppearance viewModelUiAppearance = null;
    boolean viewModelIsLocationBannerShown = false;

    // each property is only read when its dirty bit or the view model itself changed
    if ((dirtyFlags & 0x1ffL) != 0) {
      // 0x109 is 0x8 (withBackgroundImage) plus 0x1 (new view model) plus 0x100 (full rebind); the
      // other masks follow the same pattern.
      if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
        // read mapViewModel.withBackgroundImage
        viewModelWithBackgroundImage = viewModel.getWithBackgroundImage();
      }
      if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
        // read mapViewModel.hasMultipleChains
        viewModelHasMultipleChains = viewModel.getHasMultipleChains();
      }
      if ((dirtyFlags & 0x105L) != 0 && viewModel != null) {
        // read mapViewModel.uiAppearance
        viewModelUiAppearance = viewModel.getUiAppearance();
      }
      // The three wrappers depend only on which view model is set, so they are rebound only for
      // 0x1 or 0x100 and never for a property change.
      if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
        // mapViewModel::openLocationSettings
        if (linkActionCache == null) {
          linkActionCache = new LinkAction();
        }
        viewModelLinkAction = linkActionCache.bind(viewModel);
        // mapViewModel::navigateBack
        if (closeActionCache == null) {
          closeActionCache = new CloseAction();
        }
        viewModelCloseAction = closeActionCache.bind(viewModel);
        // mapViewModel::dismissInfoBanner
        if (bannerActionCache == null) {
          bannerActionCache = new BannerAction();
        }
        viewModelBannerAction = bannerActionCache.bind(viewModel);
      }
      if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
        // read mapViewModel.isInProgress
        viewModelIsInProgress = viewModel.isInProgress();
      }
      if ((dirtyFlags & 0x103L) != 0 && viewModel != null) {
        // read mapViewModel.backgroundColor
        viewModelBackgroundColor = viewModel.getBackgroundColor();
      }
      if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
        // read mapViewModel.isLocationBannerShown
        viewModelIsLocationBannerShown = viewModel.isLocationBannerShown();
      }
      if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
        // read mapViewModel.isInZoomOut
        viewModelIsInZoomOut = viewModel.isInZoomOut();
      }
    }
    // Set only on a full rebind, since the listener reads the view model at click time.
    if ((dirtyFlags & 0x100L) != 0) {
      this.primaryButton.setOnClickListener(mapClickListener);
    }
    // batch finished
    if ((dirtyFlags & 0x141L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.primaryButton, viewModelHasMultipleChains);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.secondaryButton, viewModelIsInZoomOut);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.bannerView, viewModelIsLocationBannerShown);
    }
    // With a null view model all three receive null, because the locals are only assigned inside
    // the non-null branch.
    if ((dirtyFlags & 0x101L) != 0) {
      this.bannerView.setOnCloseAction(viewModelBannerAction);
      this.bannerView.setOnLinkAction(viewModelLinkAction);
      this.toolbar.setOnCloseAction(viewModelCloseAction);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.loadingView, viewModelIsInProgress);
    }
    if ((dirtyFlags & 0x103L) != 0) {
      // Colour, appearance and background image use separate bits, so each can change without
      // resetting the others.
      ViewAdaptersKt.setBackgroundColorResource(this.toolbar, viewModelBackgroundColor);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      this.toolbar.setAppearance(viewModelUiAppearance);
    }
    if ((dirtyFlags & 0x109L) != 0) {
      this.toolbar.setWithBackgroundImage(viewModelWithBackgroundImage);
    }
  }
  // Listener Stub Implementations
  public static class BannerAction implements Function0<Unit> {
    /**
     * Set by bind; invoke calls dismissLocationBanner on it without a null check.
     */
    private StoreFinderMapViewModel value;

    public BannerAction bind(StoreFinderMapViewModel value) {

      this.value = value;
      // Returning null for a null view model means the banner never receives a wrapper without a
      // target.
      return (value == null) ? null : this;
    }

    @Override
    public Unit invoke() {
      value.dismissLocationBanner();
      return null;
    }
  }
  /**
   * Wraps navigateBack as the toolbar's close action, rebound through bind like the other
   * wrappers.
   */
  public static class CloseAction implements Function0<Unit> {
    private StoreFinderMapViewModel value;

    public CloseAction bind(StoreFinderMapViewModel value) {

      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public Unit invoke() {
      value.navigateBack();
      return null;
    }
  }
  /**
   * Wraps openLocationSettings as the banner's link action.
   */
  public static class LinkAction implements Function0<Unit> {
    private StoreFinderMapViewModel value;

    public LinkAction bind(StoreFinderMapViewModel value) {

      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public Unit invoke() {
      value.openLocationSettings();
      return null;
    }
  }
}
