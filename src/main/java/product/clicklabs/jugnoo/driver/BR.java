/*
 * Numbers each data-binding variable. DataBinderMapperImpl maps these same numbers back to names,
 * so a value changed here must be changed there too.
 */
package product.clicklabs.jugnoo.driver;

/**
 * The ids of the layouts' binding variables; the code sets some by number (3 is fareBreakUp,
 * 6 is position).
 */
public class BR {
  public static final int _all = 0;

  public static final int tripData = 1;

  public static final int activity = 2;

  public static final int fareBreakUp = 3;

  public static final int fareBreakup = 4;

  public static final int isBankDepositVisible = 5;

  public static final int position = 6;
}
