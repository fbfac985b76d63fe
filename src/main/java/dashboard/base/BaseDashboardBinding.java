/*
 * Base binding for the dashboard screen layout. It holds the three views the layout gives ids to
 * and the current view model, and inflates the layout through data binding. A subclass such as
 * DashboardScreenBinding implements setViewModel and the rebinding; this class only keeps
 * mViewModel for getViewModel to return.
 */
package dashboard.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.hintview.HintViewOverlay;
import com.ixtafen.dashboard.base.tabbar.TabbarView;

/**
 * Binding of the dashboard screen (layout dashboard_screen): the navigation host of the tabs' screens, the tab
 * bar and the overlay that shows hints, bound to the dashboard's view model.
 */
public abstract class BaseDashboardBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView navHost;

    @NonNull
    public final TabbarView tabbar;

    @NonNull
    public final HintViewOverlay hintViewOverlay;

    @Nullable
    protected BaseDashboardViewModel mViewModel;

    /**
     * The subclass pulls the three views out of its mapped bindings array; _localFieldCount is the
     * number of observables it tracks.
     */
    protected BaseDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FragmentContainerView navHost, TabbarView tabbar, HintViewOverlay hintViewOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHost = navHost;
        this.tabbar = tabbar;
        this.hintViewOverlay = hintViewOverlay;
    }

    /**
     * An implementation must assign mViewModel, or getViewModel keeps returning null.
     */
    public abstract void setViewModel(@Nullable BaseDashboardViewModel viewModel);

    @Nullable
    public BaseDashboardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BaseDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding class data binding maps to R.layout.dashboard_screen, the value
        // DataBindingIds.dashboard_screen holds.
        return ViewDataBinding.inflateInternal(inflater, DataBindingIds.dashboard_screen, root, attachToRoot, component);
    }
}
