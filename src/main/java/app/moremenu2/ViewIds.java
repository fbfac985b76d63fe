/*
 * Two public static int fields; they lack final, so they can be reassigned.
 */
package app.moremenu2;

/** View resource IDs. */
public final class ViewIds {
  public static int VIEW_ID_1 = 2131362806;
  public static int VIEW_ID_2 = 2131363087;
}
