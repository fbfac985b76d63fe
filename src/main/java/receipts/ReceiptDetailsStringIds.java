package receipts;

public final class ReceiptDetailsStringIds {
    public static int stringIdFirst = R.string.fileiotransfer_info_dialog;
    public static int stringIdSecond = R.string.fileiotransfer_message;

    static {
        stringIdThird = R.string.more_info_banner_text;
        stringIdFourth = R.string.name;
        stringIdFifth = R.string.preferences_about_size_summary;
        stringIdSixth = R.string.time;
        stringIdSeventh = R.string.email;
    }

    /**
     * These declarations have no initializer, so the values set in the static block above are
     * kept; adding "= 0" here would overwrite them.
     */
    public static int stringIdThird;
    public static int stringIdFourth;
    public static int stringIdFifth;
    public static int stringIdSixth;
    public static int stringIdSeventh;
}
