/*
 * Holds two resource ids as public static int fields, not declared final.
 */
package app.resources;

public final class ResourceIds {
    public static int bike_font_color = 2131099698;
    public static int bike_font_color_brown = 2131099699;
}
