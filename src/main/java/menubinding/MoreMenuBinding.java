package menubinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moremenu2.BaseMoreMenuViewModel;

/** The More menu screen: its menu list and the progress shown while logging out. */
public abstract class MoreMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    protected BaseMoreMenuViewModel viewModel;

    protected MoreMenuBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable BaseMoreMenuViewModel viewModel);

    @Nullable
    public BaseMoreMenuViewModel getViewModel() {
        return viewModel;
    }
}
