/*
 * Holds string resource IDs: field initializers set the first two, and the static block sets the
 * other five.
 */
package receipts;

public final class ReceiptDetailsStringIds {
    public static int dialogTitle = R.string.fileiotransfer_info_dialog;
    public static int dialogMessage = R.string.fileiotransfer_message;

    static {
        // Java allows assignment by simple name to a static field before its declaration. The
        // fields below have no initializers, so the values set in this block remain.
        emptyListTitle = R.string.more_info_banner_text;
        EMPTY_LIST = R.string.name;
        ERROR_TITLE = R.string.preferences_about_size_summary;
        ERROR_MESSAGE = R.string.time;
        STATEMENTS_GROUP_TITLE = R.string.email;
    }

    public static int emptyListTitle;
    public static int EMPTY_LIST;
    public static int ERROR_TITLE;
    public static int ERROR_MESSAGE;
    public static int STATEMENTS_GROUP_TITLE;
}
