/*
 * Gson model of the language list answer: the flag inherited from FeedCommonResponse plus a list
 * of locale and name pairs.
 */
package product.clicklabs.jugnoo.driver.ui.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer that lists the languages of the login screen; the login screen reads its flag and
 * the languages.
 */
public class DriverLanguageResponse extends FeedCommonResponse {

	/**
	 * Null when the answer has no "languages" key, so callers must check before iterating.
	 */
	@SerializedName("languages")
	private List<Language> languages;

	public List<Language> getLanguages() {
		return languages;
	}

	/** A language the app's texts come in: its locale ("es") and its name in itself. */
	public static class Language {
		@SerializedName("locale")
		private String locale;
		@SerializedName("name")
		private String name;

		public String getLocale() {
			return locale;
		}

		public String getName() {
			return name;
		}
	}
}
