package bonus;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int empty = 52;
  public static final int error = 54;
  public static final int loadingRemaining = 94;
  public static final int items = 175;
  public static final int viewModel = 327;
}
