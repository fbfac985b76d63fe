package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of the sign-in activity's layout (request_new_token): its toolbar and the container of the
 * auth graph. It declares no variables.
 */
public abstract class RequestNewTokenBinding extends ViewDataBinding {
  protected RequestNewTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  public final Toolbar toolbar;

  public final FragmentContainerView fragmentContainer;
}
