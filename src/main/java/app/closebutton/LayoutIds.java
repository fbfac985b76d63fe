package app.closebutton;

// Resource id value.
public final class LayoutIds {
  /**
   * Must stay equal to the generated layout id it names.
   */
  public static int gamesLayout = 2130968881;
}
