package com.sydedex.database.entity

/**
 * Pairs a channel id with its last update time; updatedAt is a Long, suited to epoch timestamps.
 */
data class ChannelInfo(
    var channelId: Int,
    var updatedAt: Long,
)
