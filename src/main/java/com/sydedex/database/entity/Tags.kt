/*
 * Carries one tag's id, status and optional name, color and type.
 */
package com.sydedex.database.entity

/**
 * As a data class, its equality, hashCode and copy cover all five properties.
 */
data class Tags(
    var tag_id:Int,
    var tagName:String?,
    var tagColor:String?,
    var status:Int,
    var tagType:Int?
)
