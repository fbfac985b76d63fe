package devicebinding;

/**
 * These fields are not final, so they are not compile-time constants and callers read them at
 * runtime.
 */
public final class ThemeResourceIds {
  public static int hintResId = 2131951910;
  public static int labelResId = 2131951909;
}
