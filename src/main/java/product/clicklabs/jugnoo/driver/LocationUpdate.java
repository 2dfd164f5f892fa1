/*
 * One call per fix, carrying the fetcher's configured priority constant, not the provider's.
 */
package product.clicklabs.jugnoo.driver;

import android.location.Location;

/**
 * Receives each new position from a {@link LocationFetcher}, with the priority it was asked for.
 */
public interface LocationUpdate {

    void onLocationChanged(Location location, int priority);
}
