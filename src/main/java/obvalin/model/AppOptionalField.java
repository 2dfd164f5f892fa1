/*
 * Holds a label and an int value, parcelled through the shared JsonCreator.
 */
package obvalin.model;


/**
 * A built-in part of the task screen (notes, images, signature, ...) that the account turns on.
 */
public class AppOptionalField extends JsonParcelable {

    public static final Creator<AppOptionalField> CREATOR = new JsonCreator<>(AppOptionalField.class);

    private String label;
    private int value;
}
