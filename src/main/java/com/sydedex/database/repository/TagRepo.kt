/*
 * Declares a bodyless repository type constructed from a context and a Boolean flag.
 */
package com.sydedex.database.repository

import android.content.Context

class TagRepo(context: Context, getData : Boolean)
