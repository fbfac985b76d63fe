package shoppinglist;

/**
 * View ids of the shopping-list layouts that bindings look up by id (the app's R).
 */
public final class ViewIds {
  private ViewIds() {
  }

  public static final int THIRD_TEXT = R.id.THIRD_TEXT;
}
