package app.statements;

/** Binding variable ids (BR) the statement screens' layouts use. */
public final class BindingIds {
  private BindingIds() {
  }

  public static final int _all = 0;
  public static final int inProgress = 86;
  public static final int item = 92;
  public static final int title = 156;
  public static final int items = 175;
  public static final int viewModel = 327;
}
