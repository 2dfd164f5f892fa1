/*
 * Mutable holder pairing an integer id with a nullable name; not mapped as a Room table.
 */
package com.sydedex.database.entity

data class ChannelFilter (
    var id: Int,
    var name: String?,
)
