/*
 * Holds two public static int fields, read through the class name.
 */
package app.closebutton;

// Resource id values.
public final class ViewIds {
  public static int gamesRecycler = 2131362305;

  public static int gamesEmptyView = 2131362306;
}
