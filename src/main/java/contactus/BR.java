package contactus;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int appearance = 14;
  public static final int appearance2 = 15;
  public static final int hasFaqUrl = 66;
  public static final int hasPhoneNumber = 73;
  public static final int hasWebOrEmail = 77;
  public static final int phoneNumberText = 119;
  public static final int title = 156;
  public static final int withBackgroundImage = 167;
  public static final int withBackgroundImage2 = 168;
  public static final int viewModel = 327;
}
