package app.feed;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int blobs = 23;
  public static final int blobsScrollEnabled = 24;
  public static final int blobsZone = 25;
  public static final int loading = 93;
  public static final int state = 148;
  public static final int vm = 166;
}
