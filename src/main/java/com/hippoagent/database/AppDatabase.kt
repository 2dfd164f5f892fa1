/*
 * A Room database with one table of channel records, reached through a process-wide instance that
 * is built on first use.
 */
package com.hippoagent.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sydedex.database.entity.ChannelInfo

/**
 * The chat's database on the device: when each conversation was last updated.
 */
@Database(entities = [ChannelInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getAppDataBase(context: Context): AppDatabase? {
            // The class lock makes callers that arrive together build only one database. The
            // application context keeps the database from holding on to an Activity.
            synchronized(AppDatabase::class.java) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "hippo_chat").build()
                }
            }
            return instance
        }
    }
}
