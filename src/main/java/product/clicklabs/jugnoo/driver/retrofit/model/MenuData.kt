/*
 * Gson model for one menu entry with tag, level, id and name; only level has a default, of 0.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

class MenuData(@SerializedName("tag") var menuTag: String,
               @SerializedName("level") var level: Int = 0,
               @SerializedName("id") var id: Int,
               @SerializedName("name") var name: String)
