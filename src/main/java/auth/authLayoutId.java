/*
 * Holds one mutable static int in value, which any code can read or overwrite.
 */
package auth;

public final class authLayoutId {
  public static int value = 2131558433;
}
