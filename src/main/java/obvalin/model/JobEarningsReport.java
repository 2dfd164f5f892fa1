/*
 * Carries a task's earnings report between screens. Because it extends JsonParcelable, the whole
 * report, including both formula lists, travels in a Parcel as one JSON string and is rebuilt by
 * CREATOR.
 */
package obvalin.model;


import java.util.ArrayList;

/**
 * What a task earned: its distance and duration and the lines of the agent's and the customer's
 * pricing formulas.
 */
public class JobEarningsReport extends JsonParcelable {

    /**
     * A static field, which Gson leaves out of the JSON, so only the report's own fields are
     * parcelled.
     */
    public static final Creator<JobEarningsReport> CREATOR = new JsonCreator<>(JobEarningsReport.class);

    private String total_distance, total_duration;
    private ArrayList<FormulaField> formula_fields, customer_formula_fields;

    public String getTotal_distance() {
        return total_distance;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public ArrayList<FormulaField> getFormula_fields() {
        return formula_fields;
    }

    /**
     * Is false when the list is null as well as when it is empty, so a true result means
     * getFormula_fields can be iterated without a null check.
     */
    public boolean hasFormulaFields() {
        return formula_fields != null && !formula_fields.isEmpty();
    }

    public ArrayList<FormulaField> getCustomer_formula_fields() {
        return customer_formula_fields;
    }

    /**
     * Uses the same null-or-empty rule as hasFormulaFields, applied to the customer's list.
     */
    public boolean hasCustomerFormulaFields() {
        return customer_formula_fields != null && !customer_formula_fields.isEmpty();
    }

    /**
     * One line of a pricing formula: its name and amount.
     */
    public static class FormulaField {

        private String display_name, value;

        public String getDisplay_name() {
            return display_name;
        }

        public String getValue() {
            return value;
        }
    }
}
