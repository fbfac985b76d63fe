package shoppinglist;

/**
 * Data-binding variable ids the edit-item screen binds (the BR numbers).
 */
public final class BindingIds {
  private BindingIds() {
  }

  public static final int viewModel = BR.viewModel;
}
