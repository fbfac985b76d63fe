package tellenia.ui;

/** Data-binding property ids (the same ids as the BR classes). */
public final class BindingVariables {
  private BindingVariables() {
  }

  public static final int _all = 0;
  public static final int empty = 52;
  public static final int inProgress = 86;
  public static final int IsInProgress = 161;
  public static final int items = 175;
  public static final int chains = 231;
  public static final int emptyBody = 232;
  public static final int emptyTitle = 233;
  public static final int hasChains = 234;
  public static final int onBackAction = 235;
  public static final int viewModel = 327;
}
