package app.moremenu2;

/** Layout resource ID. */
public final class LayoutIds {
  /**
   * Non-final, so every read takes the current value instead of an inlined copy.
   */
  public static int LAYOUT_ID = 2131558567;
}
