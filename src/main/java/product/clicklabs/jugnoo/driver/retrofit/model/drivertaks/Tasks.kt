/*
 * Holds one driver task that Gson reads from JSON, with the start and end times kept as raw
 * strings.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.drivertaks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Tasks {

    @Expose
    @SerializedName("end_time")
    var endTime: String? = null

    @Expose
    @SerializedName("start_time")
    var startTime: String? = null

    @Expose
    @SerializedName("task_type")
    var taskType: Int = 0

    /**
     * Stays 0.0 when the key is absent.
     */
    @Expose
    @SerializedName("advertise_credits")
    var advertiseCredits: Double = 0.toDouble()

    /**
     * Filled from the JSON key "show_text", not "message".
     */
    @Expose
    @SerializedName("show_text")
    var message: String? = null
}
