/*
 * Names one task template and can be parcelled whole as JSON through JsonParcelable.
 */
package obvalin.model;


/**
 * A task template a task list can be filtered by.
 */
public class Template extends JsonParcelable {

    public static final Creator<Template> CREATOR = new JsonCreator<>(Template.class);

    /**
     * Has no getter, but writeToParcel's JSON still includes it, so it survives a trip through a
     * Parcel.
     */
    private String template_name;
}
