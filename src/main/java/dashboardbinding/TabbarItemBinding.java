/*
 * Binds one Tab to a tab bar item: visibility, selection, dimming while pending, click action,
 * icon, title, tint and badge. The Tab arrives through setViewModel or through setVariable with
 * BR.viewModel. It is not observed, since no fields are registered and onFieldChange always
 * returns false. A change inside a Tab therefore shows only after setViewModel or invalidateAll
 * triggers another rebind.
 */
package dashboardbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.tabs.Tab;
import app.tabs.TabItemBinding;
import com.pelnoren.store.R;
import dashboard.base.BR;

/**
 * Binds a tab: icon and title (or its label when it has no title), the badge when it has one, selected and
 * visible state, and a click that runs the tab's action.
 */
public class TabbarItemBinding extends TabItemBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots in the mapped bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.tab_icon, 1);
        sViewsWithIds.put(R.id.tab_badge, 2);
        sViewsWithIds.put(R.id.tab_title, 3);
    }

    private long dirtyFlags = -1L;

    public TabbarItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabbarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing inside the Tab triggers rebinding.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((Tab) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable Tab viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final Tab tab = mViewModel;
        View root = getRoot();
        // A null tab only clears the click; visibility, icon, text and colours stay as the last
        // tab left them.
        if (tab == null) {
            root.setOnClickListener(null);
            return;
        }
        root.setVisibility(tab.isVisible() ? View.VISIBLE : View.GONE);
        root.setSelected(tab.isSelected());
        // A pending tab is drawn at half opacity.
        root.setAlpha(tab.isPending() ? 0.5f : 1f);
        // The lambda captures the tab bound at this rebind, so a later setViewModel is needed
        // before clicks reach another tab.
        root.setOnClickListener(v -> tab.onClick());
        // An icon of 0 means no icon, and the previous image stays in place.
        if (tab.getIcon() != 0) {
            tabIcon.setImageResource(tab.getIcon());
        }
        // A title of 0 falls back to the label: a tab with title 0 and a label shows that label
        // text instead of a string resource.
        if (tab.getTitle() != 0) {
            tabTitle.setText(tab.getTitle());
        } else {
            tabTitle.setText(tab.getLabel());
        }
        // The same colour tints both text and icon: home_tab_selected for the selected tab,
        // home_tab_unselected for the others.
        int color = ContextCompat.getColor(root.getContext(),
                tab.isSelected() ? R.color.home_tab_selected : R.color.home_tab_unselected);
        tabTitle.setTextColor(color);
        tabIcon.setColorFilter(color);
        // The badge view shows only when the tab has a badge drawable.
        tabBadge.setVisibility(tab.getBadge() != null ? View.VISIBLE : View.GONE);
        ViewAdaptersKt.setImageDrawableResource(tabBadge, tab.getBadge());
    }
}
