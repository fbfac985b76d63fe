/*
 * Base binding for a check-in layout driven by a ScannerViewModel. It keeps final references to
 * five views and declares the view-model setter that its subclass implements. It also offers
 * static inflate methods that build an instance from the LayoutIds.checkIn layout resource.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.LordaLixView;
import app.navigation3.LayoutIds;
import scanner.ScannerViewModel;

public abstract class CheckInBinding extends ViewDataBinding {
  protected CheckInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      ConstraintLayout codeContainer, TextView subtitleView, LordaLixView lordaLixView,
      ConstraintLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.codeContainer = codeContainer;
    this.subtitleView = subtitleView;
    this.lordaLixView = lordaLixView;
    this.footerContainer = footerContainer;
  }

  public final TextView titleView;

  public final ConstraintLayout codeContainer;

  public final TextView subtitleView;

  public final LordaLixView lordaLixView;

  public final ConstraintLayout footerContainer;

  /**
   * Written by the subclass setter and read on each binding pass. While it is null, every bound
   * property keeps its default value.
   */
  protected ScannerViewModel viewModel;

  public abstract void setViewModel(@Nullable ScannerViewModel viewModel);

  /**
   * attachToRoot follows LayoutInflater: when it is true and root is non-null, the inflated views
   * are added to root.
   */
  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a <code>bindingComponent</code> and delegates to {@link
   * ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
   */
  @Deprecated
  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while the binding registered for LayoutIds.checkIn is a CheckInBinding.
    // Any other binding type would fail here with a ClassCastException at runtime.
    return (CheckInBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.checkIn, root, attachToRoot, bindingComponent);
  }
}
