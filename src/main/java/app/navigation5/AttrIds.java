/*
 * Holds two mutable static int attribute ids that other code reads by name.
 */
package app.navigation5;

public final class AttrIds {
  public static int ATTR_ONE=2130772018;
  public static int ATTR_TWO=2130772020;
}
