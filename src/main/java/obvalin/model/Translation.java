package obvalin.model;

import java.util.HashMap;

/**
 * The app texts of one language, as the translations endpoint sends them: each string
 * resource's name with its text, e.g. {"sign_in": "Anmelden"}.
 */
public class Translation extends HashMap<String, String> {
}
