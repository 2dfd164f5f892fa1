/*
 * Describes one form field by its Stripe key, its starting value, its label resource and a
 * required flag, all fixed at construction. The field does not hold its view directly: the view
 * registers itself through setListener, and getView asks that listener. setListener must therefore
 * run before getView.
 */
package obvalin.model.kycdetails;

/**
 * A field of the Stripe form that the account needs: its Stripe key (Constants.StripeField), the
 * value it starts with, its label and whether it must be filled; the view showing it registers as
 * its listener.
 */
public class StripeCustomField {

    private final String key, defaultValue;
    private final int labelRes;
    private final boolean required;
    private StripeCustomFieldListener listener;

    public StripeCustomField(String key, String defaultValue, int labelRes, boolean required) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.labelRes = labelRes;
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public boolean isRequired() {
        return required;
    }

    public void setListener(StripeCustomFieldListener listener) {
        this.listener = listener;
    }

    /**
     * The view showing the field.
     */
    public Object getView() {
        // Throws NullPointerException if setListener was never called.
        return listener.getView();
    }

    public interface StripeCustomFieldListener {
        /**
         * Returns Object, so callers cast the result to the view type they expect.
         */
        Object getView();
    }
}
