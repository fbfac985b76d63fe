package menubinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moremenu2.BaseMoreMenuViewModel;

/**
 * Binding base of the More menu screen (more_menu_screen): its list of menu items, the log-out button and the progress shown while
 * the view model works (log out, documents).
 */
public abstract class MoreMenuBinding extends ViewDataBinding {

  @NonNull
  public final Button logOut;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  @Nullable
  protected BaseMoreMenuViewModel viewModel;

  protected MoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logOut, ProgressBar progress, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logOut = logOut;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable BaseMoreMenuViewModel viewModel);
}
