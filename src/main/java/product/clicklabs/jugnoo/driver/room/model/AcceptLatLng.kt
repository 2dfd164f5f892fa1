/*
 * Room entity that stores one latitude and longitude per row in accept_lat_lng, together with its
 * engagement id and timestamp.
 */
package product.clicklabs.jugnoo.driver.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "accept_lat_lng"
)
data class AcceptLatLng(
        @ColumnInfo(name = "engagement_id")
        val engagementId: Long,
        @ColumnInfo(name = "lat")
        val lat: Double,
        @ColumnInfo(name = "lng")
        val lng: Double,
        @ColumnInfo(name = "time_stamp")
        val timeStamp: Long
){
    /**
     * Starts at 0 so that Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
