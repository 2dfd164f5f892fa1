/*
 * Holds a knowledge-base payload mapped from JSON by Gson into four optional lists, each null when
 * its key is missing. Sections and category details are private and reached through getter and
 * setter pairs, whose getters return read-only List types, while categories and articles are plain
 * public properties.
 */
package com.sydedex.model.knowledgebase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @Expose
    @SerializedName("category_detail")
    private  var categoryDetail: ArrayList<Category>? = null
    @Expose
    @SerializedName("sections")
    private var sections : ArrayList<Category>? = null
    @Expose
    @SerializedName("categories")
    var categories : ArrayList<Category>? = null
    @Expose
    @SerializedName("articles")
    var articles : ArrayList<Article>? = null

    fun getSections(): List<Category>? {
        return sections
    }

    fun setSections(sections: ArrayList<Category>?) {
        this.sections = sections
    }

    fun getCategoryDetail(): List<Category>? {
        return categoryDetail
    }

    fun setCategoryDetail(categoryDetail: ArrayList<Category>?) {
        this.categoryDetail = categoryDetail
    }

}
