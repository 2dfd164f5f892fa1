/*
 * Receives nullable Location changes and requests a refresh of location fetchers for a Context.
 */
package obvalin.metering.interfaces

import android.content.Context
import android.location.Location

interface GPSLocationUpdate {
    fun onGPSLocationChanged(location: Location?)

    fun refreshLocationFetchers(context: Context?)
}
