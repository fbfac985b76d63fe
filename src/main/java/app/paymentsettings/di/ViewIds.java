/*
 * Keeps nine raw mutable view ids plus two final ids, divider and label, read from the app's R.id.
 */
package app.paymentsettings.di;

public final class ViewIds {
  public static int viewId0 = 2131361927;
  
  public static int viewId1 = 2131361944;
  
  public static int viewId2 = 2131361946;
  
  public static int viewId3 = 2131362616;
  
  public static int viewId4 = 2131362617;
  
  public static int viewId5 = 2131362980;
  
  public static int viewId6 = 2131362994;
  
  public static int viewId7 = 2131363001;
  
  public static int viewId8 = 2131363024;

  /**
   * Final, so unlike the numbered fields these cannot be reassigned after loading.
   */
  public static final int divider = com.pelnoren.store.R.id.divider;

  public static final int label = com.pelnoren.store.R.id.label;
}
