/*
 * Holds a task's invoice HTML and parcels through the shared JsonCreator.
 */
package obvalin.model;


/**
 * Extra data of a task, such as the invoice page of a finished ride.
 */
public class Extras extends JsonParcelable {

    public static final Creator<Extras> CREATOR = new JsonCreator<>(Extras.class);

    private String invoice_html;

    public String getInvoice_html() {
        return invoice_html;
    }
}
