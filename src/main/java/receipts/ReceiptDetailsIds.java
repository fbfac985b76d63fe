/*
 * Holds four view resource IDs, read from R.id when the class is first initialized.
 */
package receipts;

public final class ReceiptDetailsIds {
    public static int resourceIdFirst = R.id.tvTitle;
    public static int resourceIdSecond = R.id.tvDestination;
    public static int resourceIdThird = R.id.tvMonth2;
    public static int resourceIdFourth = R.id.tvAmountOrigin;
}
