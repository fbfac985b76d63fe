package profile.web;

/**
 * The raw resource id is only meaningful for the build that generated it. The field is static and
 * not final.
 */
public class ProfileLayoutIds {
  // Android resource id.
  public static int layoutId = 2131362672;
}
