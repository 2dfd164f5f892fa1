/*
 * Constructing this repository fetches the app database and fails if none is returned.
 */
package com.sydedex.database.repository

import android.content.Context
import com.hippoagent.database.AppDatabase

class ChannelListRepo(context: Context) {

    init {
        AppDatabase.getAppDataBase(context)!!
    }

    fun getFirstChannels() {

    }

}
