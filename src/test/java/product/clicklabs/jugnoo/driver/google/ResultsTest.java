/*
 * Reads one Google-geocoder-style place with Gson into Results and expects its state to be the
 * long_name typed administrative_area_level_1 and its city the long_name typed locality.
 */
package product.clicklabs.jugnoo.driver.google;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Test
    public void aGeocodedPlaceGivesItsStateAndItsCity() {
        // Each expected value matches the long_name of exactly one component here, so the asserts
        // tell state and city apart.
        Results place = new Gson().fromJson("{\"formatted_address\": \"Fairchild St, Bridgetown, Saint Michael, Barbados\","
                + " \"address_components\": ["
                + "{\"long_name\": \"Fairchild St\", \"types\": [\"route\"]},"
                + "{\"long_name\": \"Bridgetown\", \"types\": [\"locality\", \"political\"]},"
                + "{\"long_name\": \"Saint Michael\", \"types\": [\"administrative_area_level_1\", \"political\"]},"
                + "{\"long_name\": \"Barbados\", \"types\": [\"country\", \"political\"]}]}", Results.class);
        assertEquals("Saint Michael", place.getState());
        assertEquals("Bridgetown", place.getCity());
    }
}
