/*
 * Room table storing an updatedAt value for each channel.
 */
package com.sydedex.database.entity

import androidx.room.Entity

/**
 * channelId alone is the key, so each channel has at most one row.
 */
@Entity(primaryKeys = ["channelId"])
data class ChannelInfo(
    var channelId: Int,
    var updatedAt: Long,
)
