package obvalin.plugin;

/**
 * The SDK's name for Picasso's circle crop of profile pictures.
 */
public class CircleTransform extends com.squareup.picasso.CircleTransform {
}
