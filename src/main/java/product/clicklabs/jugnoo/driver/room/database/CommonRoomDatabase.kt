/*
 * Builds one process-wide Room database, db_common_room, over accept_lat_lng, and callers reach
 * its DAO through getInstance and then getDao.
 */
package product.clicklabs.jugnoo.driver.room.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import product.clicklabs.jugnoo.driver.room.dao.CommonRoomDao
import product.clicklabs.jugnoo.driver.room.model.AcceptLatLng

@Database(
    entities = [AcceptLatLng::class],
    version = 2,
    exportSchema = true
)
abstract class CommonRoomDatabase : RoomDatabase() {

    abstract fun getDao() : CommonRoomDao

    companion object {
        /**
         * Volatile so that threads skipping the lock see the assigned instance.
         */
        @Volatile
        private var instance: CommonRoomDatabase? = null

        /**
         * Only forwards onOpen to the superclass and adds no behaviour of its own.
         */
        private val callback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }
        /**
         * Uses double-checked locking, where the inner null check stops two threads that both
         * passed the outer check from building two databases.
         */
        fun getInstance(context: Context): CommonRoomDatabase? {
            if (instance == null) {
                synchronized(CommonRoomDatabase::class.java) {
                    if (instance == null) {
                        // Uses the application context, and because of the destructive fallback, a
                        // version change with no migration drops and recreates the tables, losing
                        // stored rows.
                        instance = Room.databaseBuilder(
                            context.applicationContext, CommonRoomDatabase::class.java,
                            "db_common_room"
                        )
                            .fallbackToDestructiveMigration()
                            .addCallback(callback)
                            .build()
                    }
                }
            }
            return instance
        }
    }

}
