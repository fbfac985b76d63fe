package app.feed;

/** Data-binding property ids of the news feed view model (one id a name across all BR classes). */
public final class NewsFeedIds {
    public static final int ITEMS = 175;
    public static final int SCROLL_POSITION = 342;
    public static final int SMOOTH_SCROLL_TOP = 343;

    private NewsFeedIds() {
    }
}
