/*
 * Reads a JSON message and event flags from the work input and reports those notification events
 * to the server for the message's channel in one request. doWork copies the input into the fields
 * first, and advanceSpecApi then builds the request map from them, so the fields must be set
 * before it runs. The request is only enqueued and never awaited. The work returns success whether
 * parsing or the request fails.
 */
package com.sydedex.service

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sydedex.HippoConfig
import com.sydedex.database.CommonData
import com.sydedex.model.AdvanceSpecInfoModel
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonResponse
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class NotificationWorkManager(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Stays empty when "messageJson" is absent, and an empty string skips the report entirely.
     */
    private var messageString = ""
    private var isDelivered = false
    private var isSeenStatus = false
    private var isPromotionDialog = false
    private var isCtrSessionTime = false

    override fun doWork(): Result {

        Log.i("NWM", inputData.getBoolean("isDelivered", AppLifecycleListener.isAppKilled).toString() )

        try {
            if (inputData.getString("messageJson") != null) {
                messageString = inputData.getString("messageJson")!!
            }
            isCtrSessionTime = inputData.getBoolean("isCtrSessionTime", false)
            isDelivered = inputData.getBoolean("isDelivered", false)
            isSeenStatus = inputData.getBoolean("isSeenStatus", false)
            isPromotionDialog = inputData.getBoolean("isPromotionDialog", false)

            // A report needs a non-empty payload, and a payload that is not valid JSON is dropped
            // here without a request.
            if (messageString.isNotEmpty()) {
                try {
                    advanceSpecApi(JSONObject(messageString))
                } catch (e: JSONException) {
                    // Malformed payloads are ignored
                }
            }
        } catch (e: Exception) {
            // Failures are ignored; the work always reports success
        }
        return Result.success()
    }

    private fun advanceSpecApi(jsonObject: JSONObject) {

        try {
            val map = HashMap<String, Any>()
            // jsonObject["channel_id"] throws JSONException when the key is missing, and the catch
            // at the end then abandons the report before anything is sent.
            map["channel_id"] = jsonObject["channel_id"]
            map["en_user_id"] = CommonData.getUserDetails().getData().getEn_user_id()
            map["app_secret_key"] = HippoConfig.getInstance().appKey

            // Sends the seconds since the stored start time, truncated: for example, a start of
            // 1,000,000 ms and a current time of 1,045,500 ms give 45,500 ms, which is sent as 45.
            // The stored data is then reset to zero, so a later report does not measure from the
            // same start.
            if (isCtrSessionTime) {
                val ctrModel = CommonData.getAdvanceSpecData()
                val startTime = ctrModel.getStart_time_milis()
                val endTime = System.currentTimeMillis()
                val difference = endTime - startTime
                map["ctr_session_time"] = TimeUnit.MILLISECONDS.toSeconds(difference)
                CommonData.saveAdvanceSpecData(AdvanceSpecInfoModel(0, ""))
            }

            if (isDelivered) {
                map["is_delivered"] = 1
            }

            if (isSeenStatus) {
                map["app_opened_through_push"] = 1
            }

            // getJSONArray throws if "open_links" is missing or is not an array, which drops the
            // whole report, including the other flags already put in the map.
            if (isPromotionDialog) {
                map["is_clicked"] = 1
                val array: JSONArray = jsonObject.getJSONArray("open_links")
                map["open_links"] = array

            }

            // Both handlers are empty, so a failed request is neither checked nor retried.
            RestClient.getApiInterface().advanceSpecApi(map)
                .enqueue(object : ResponseResolver<CommonResponse>() {
                    override fun success(commonResponse: CommonResponse) {
                    }

                    override fun failure(error: APIError) {
                    }
                })

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
