/*
 * Four public static int fields; they are not final, so any code can reassign them.
 */
package app.moremenu2;

/** String resource IDs. */
public final class StringIds {
  public static int STRING_ID_1 = 2131952257;
  public static int STRING_ID_2 = 2131952258;
  public static int STRING_ID_3 = 2131952259;
  public static int STRING_ID_4 = 2131952260;
}
