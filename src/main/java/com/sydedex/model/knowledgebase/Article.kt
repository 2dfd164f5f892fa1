/*
 * Gson fills both properties by their SerializedName keys; either stays null when its key is
 * missing.
 */
package com.sydedex.model.knowledgebase

import com.google.gson.annotations.SerializedName

/**
 * A FAQ entry: its question and its answer.
 */
class Article {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
}
