package app.sheet;

/**
 * Data-binding property ids of the bottom-sheet view models (one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int hideable = 341;
  public static final int state = 148;
}
