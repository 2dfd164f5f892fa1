/*
 * Html calls handleTag for each tag it cannot handle itself; only an opening li acts, and closing
 * tags and other tags are ignored.
 */
package product.clicklabs.jugnoo.driver.retrofit.model;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The tags that plan texts use beyond what Html knows: list items start a new bulleted line.
 */
public class CustomTagHandler implements Html.TagHandler {

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (opening && "li".equalsIgnoreCase(tag)) {
			// A bullet always starts its own line: a newline goes in first unless the text is
			// empty or already ends with one.
			if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
				output.append("\n");
			}
			output.append("\u2022 ");
		}
	}
}
