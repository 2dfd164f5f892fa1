/*
 * Defines Room queries that store, fetch and purge accept_lat_lng location rows, selected by
 * engagement or by age.
 */
package product.clicklabs.jugnoo.driver.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import product.clicklabs.jugnoo.driver.room.model.AcceptLatLng

@Dao
interface CommonRoomDao {

    /**
     * Overwrites any row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAcceptLatLng(acceptLatLng: AcceptLatLng)

    @Query("DELETE FROM accept_lat_lng WHERE engagement_id = :engagementId")
    fun deleteAcceptLatLng(engagementId: Long)

    /**
     * The comparison is strict less-than, so rows stamped exactly at timeStamp are kept.
     */
    @Query("DELETE FROM accept_lat_lng WHERE time_stamp < :timeStamp")
    fun deleteAcceptLatLngOld(timeStamp: Long)

    @Query("SELECT * FROM accept_lat_lng WHERE engagement_id = :engagementId")
    fun getAcceptLatLng(engagementId: Long): List<AcceptLatLng>
}
