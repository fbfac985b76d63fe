/*
 * Holds two string resource IDs, set once by the static initializer when the class loads.
 */
package app.google;

public final class GoogleNotificationIds {
    public static int stringIdFirst;
    public static int stringIdSecond;

    static {
        stringIdFirst = R.string.logout;
        stringIdSecond = R.string.no_location_found;
    }

}
