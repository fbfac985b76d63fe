/*
 * Holds three public static int fields, named for a title, an error message and a retry label.
 */
package app.closebutton;

// Resource id values.
public final class StringIds {
  public static int gamesTitle = 2131952085;

  public static int gamesErrorMessage = 2131952086;

  public static int gamesRetryLabel = 2131952087;
}
