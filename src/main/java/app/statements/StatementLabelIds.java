/*
 * Holds string resource ids for the statement detail labels, one field per R.string entry.
 * StatementLabels points at the same resources and adds a reference label.
 */
package app.statements;

import com.pelnoren.store.R;

/** The labels of a bonus statement's detail rows. */
public final class StatementLabelIds {
  /**
   * Private, so this holder cannot be instantiated from outside; its fields are read statically.
   */
  private StatementLabelIds() {
  }

  public static final int toName = R.string.loyalty_statement_to;
  public static final int fromName = R.string.loyalty_statement_from;
  public static final int amount = R.string.loyalty_statement_amount;
  public static final int details = R.string.loyalty_statement_details;
  public static final int id = R.string.loyalty_statement_id;
  public static final int type = R.string.loyalty_statement_type;
  public static final int date = R.string.loyalty_statement_date;
  public static final int state = R.string.loyalty_statement_state;
}
