/*
 * Turns an incoming request notification (a JSON object) into driver-side ride-request state, and
 * keeps that state in step with later cancel, timeout and state-change notifications.
 * handleNotification reads the integer "flag" and takes one of three paths. A new request is
 * parsed into a CustomerInfo, acknowledged to the server on a background thread, added to the
 * shared Data list, announced by ring or notification, and given a RequestTimeoutTimerTask that
 * expires it. Timeout or cancel pushes remove the same entry from Data. The HomeActivity static
 * handler is told about each change when it exists; broadcasts are used when it does not.
 */
package product.clicklabs.jugnoo.driver

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.model.LatLng

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.math.min

import org.json.JSONObject

import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus
import product.clicklabs.jugnoo.driver.datastructure.PaymentMode
import product.clicklabs.jugnoo.driver.datastructure.PushFlags
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.retrofit.RestClient
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.FlurryEventLogger
import product.clicklabs.jugnoo.driver.utils.Log
import product.clicklabs.jugnoo.driver.utils.Prefs
import product.clicklabs.jugnoo.driver.utils.Utils

import retrofit.mime.TypedByteArray

/**
 * Stateless singleton. All state it reads or changes lives in Data, Prefs and the static fields of
 * HomeActivity and GCMIntentService.
 */
object NotificationHandler {

    /**
     * isFromSocket only changes the acknowledgement sent for a new request: it adds via_socket=1.
     * An exception anywhere aborts the rest of the handling quietly. Examples are a missing
     * required key read with getString or getDouble, or a non-numeric engagement_id passed to
     * Integer.parseInt. A notification with no "flag" gets -1, which matches no branch.
     */
    fun handleNotification(context: Context, notification: JSONObject, isFromSocket: Boolean = false) {
        try {

            // Flags are compared with PushFlags ordinals, so the server's numbers must match the
            // enum's declaration order.
            val notificationFlag = notification.optInt("flag", -1)

            // Taken once on arrival and later sent as ack_timestamp, so the acknowledgement
            // reports when the push was received, not when the thread runs.
            val previousServerTime = DateOperations.getCurrentTimeInUTC()
            val currentTime = DateOperations.getCurrentTime()

            // Being offline only stops the ring and system notification below. The request is
            // still stored, timed and passed to the activity handler.
            var isOffline = Prefs.with(context).getInt("is_offline", 0) == 1

            if (PushFlags.REQUEST.ordinal == notificationFlag) {

                val isPerfectRide = notification.optInt("perfect_ride", 0)
                val isPooled = notification.optInt("is_pooled", 0)
                val isDelivery = notification.optInt("is_delivery", 0)
                val isReturnTrip = notification.optInt("return_trip", 0)
                val multipleStops = notification.optInt("multiple_stops_count", 0)
                val multipleDestinationCount = notification.optInt("multiple_stops_count", 0)

                // Written into shared Data before it is known whether the request is accepted, so
                // even a rejected request overwrites the previous count.
                Data.setSetMultipleDestinationCount(multipleDestinationCount)
                val customerNote = notification.optString("customer_note", "")

                val vendorNote = notification.optString("vendor_message", "")

                val ringType = notification.optInt("ring_type", 0);

                // A request can piggyback on current work only when exactly one customer is
                // engaged and that ride has STARTED.
                val assignedCustomers = Data.getAssignedCustomerInfosListForEngagedStatus()
                val canAssociateRequest = assignedCustomers.size == 1
                        && assignedCustomers[0].status == EngagementStatus.STARTED.ordinal
                // A ride_type of exactly 4 gives 1; any other value, or a missing key, gives 0.
                val isGoodsDelevery = if (notification.optInt("ride_type", 0) == 4) 1 else 0

                // Every condition needs the stored "perfectAcceptRideData" preference to equal the
                // single-space default, which holds when nothing else has been saved under that
                // key. Any other saved value rejects every new request.
                val condition1 = (1 == isPerfectRide && canAssociateRequest && Prefs.with(context).getString("perfectAcceptRideData", " ").equals(" ", ignoreCase = true))
                val condition2 = 1 == isPooled && Prefs.with(context).getString("perfectAcceptRideData", " ").equals(" ", ignoreCase = true)
                val condition3 = 1 == isDelivery && Prefs.with(context).getString("perfectAcceptRideData", " ").equals(" ", ignoreCase = true)
                // A plain request (not perfect, not pooled) is taken only when no customer is
                // currently engaged. For example, one STARTED ride plus a plain request gives
                // false here, and condition1 needs perfect_ride=1, so the request is ignored.
                val condition4 = isPerfectRide == 0 && isPooled == 0 && assignedCustomers.size == 0 && Prefs.with(context).getString("perfectAcceptRideData", " ").equals(" ", ignoreCase = true)

                // When acceptRide is false, nothing is stored, acknowledged or timed. The
                // reverse-bid and wake-up launch below still runs.
                val acceptRide = condition1 || condition2 || condition3 || condition4

                // The traction screen is refreshed for every request, taken or not.
                if (HomeActivity.appInterruptHandler != null) {
                    HomeActivity.appInterruptHandler.refreshTractionScreen()
                }

                // Read with getString, so a request without engagement_id throws and is dropped by
                // the outer catch.
                val engagementId = notification.getString("engagement_id")

                // Falls back to cash when the push gives no preferred mode.
                val paymentMode = notification.optInt("preferred_payment_mode", PaymentMode.CASH.getOrdinal())
                val reverseBid: Int = notification.optInt("reverse_bid", 0)

                if (acceptRide) {


                    val userId = notification.optString("user_id", "0")
                    val dropLatitude = notification.getDouble("latitude")
                    val dropLongitude = notification.getDouble("longitude")
                    val startLatitude = notification.getDouble("current_latitude")
                    val startLongitude = notification.getDouble("current_longitude")
                    val requestTimeStamp = notification.getString("start_time")
                    var startAddress = notification.getString("address")
                    // With the preference at 0, the pickup address replaces "address" as the shown
                    // start text. If pickup_address is absent, the text stays as "address".
                    if (Prefs.with(context).getInt("driver_show_drop_address_before_inride", 1) == 0) {
                        startAddress = notification.optString("pickup_address", startAddress)
                    }
                    val dropAddress = notification.optString("drop_address", "");
                    val pickupAddress = notification.optString("pickup_address", "")
                    val deliveryDistance = notification.optDouble("dry_distance", 0.0);
                    val totalDeliveries = notification.optInt("total_deliveries", 0)
                    var customerToPay = notification.optDouble("estimated_fare", 0.0)
                    var deliveryFare = notification.optDouble("total_cash_to_collect_delivery", 0.0)


                    val estimatedDistance = notification.optDouble("estimated_distance", 0.0)
                    var driverFare = notification.optString("estimated_driver_fare", "")
                    val currency = notification.optString("currency", "")

                    var estimatedBaseFare = ""
                    var estimatedExtraFare = ""
                    var estimatedExtraTripDistance = ""

                    // The three driver fare breakdown strings stay empty unless
                    // show_driver_extra_fare is 1. The same flag is passed to CustomerInfo, so the
                    // two always agree.
                    if (notification.optInt("show_driver_extra_fare", 0) == 1) {
                        estimatedBaseFare = notification.optString("estimated_driver_base_fare", "")
                        estimatedExtraFare = notification.optString("estimated_driver_extra_fare", "")
                        estimatedExtraTripDistance = notification.optString("estimated_driver_trip_distance", "")
                    }


                    val sessionObj = notification.optJSONObject("session_addn_info")
                    val sessionDriverfare = sessionObj?.optDouble("driver_fare", 0.0) ?: 0.0
                    // The session's driver_fare is used only when no estimated_driver_fare string
                    // came and that value is positive. It is formatted with the push's currency.
                    if(sessionObj != null && TextUtils.isEmpty(driverFare) && sessionDriverfare > 0) {
                        driverFare = Utils.formatCurrencyValue(currency, sessionObj.optDouble("driver_fare", 0.0))
                    }

                    var pickupTime = notification.optString("pickup_time");
                    val rideType = notification.optInt("ride_type", HomeActivity.RideType.NORMAL.ordinal)

                    // fall back to the scheduled pickup time when no pickup time is sent
                    if (TextUtils.isEmpty(pickupTime)) {
                        pickupTime = notification.optString("scheduled_ride_pickup_time")
                    }


                    //Rental Types
                    val rentalPackageInfo = notification.optJSONObject("package_info")
                    var remarks = ""
                    // Builds the rental remark text by joining time, distance and fixed-fare
                    // parts. Each part is added only when its package_info key is present and
                    // non-zero.
                    if (rentalPackageInfo != null && rentalPackageInfo.has("fare_threshold_time")
                            && rentalPackageInfo.optDouble("fare_threshold_time", 0.0) != 0.0) {

                        val minuteValue = rentalPackageInfo.getDouble("fare_threshold_time")
                        var thrTime = ""
                        // Worked example: 135 minutes gives hoursValue 2 and minutesValue 15, so
                        // both plural labels are used, giving "2 <hours> 15 <mins>  | ". Exactly
                        // 60 gives 1 hour and 0 minutes, and 0 takes the singular minute label.
                        if (minuteValue >= 60.0) {
                            val hoursValue = (minuteValue / 60).toInt()
                            val minutesValue = minuteValue.toInt() % 60
                            val min: String
                            val hour: String
                            if (minutesValue > 1) {
                                min = context.getString(R.string.rental_mins) + " "
                            } else {
                                min = context.getString(R.string.rental_min) + " "
                            }
                            if (hoursValue > 1) {
                                hour = context.getString(R.string.rental_hours) + " "
                            } else {
                                hour = context.getString(R.string.rental_hour) + " "
                            }
                            thrTime = Utils.getDecimalFormat().format(hoursValue) + " " + hour + Utils.getDecimalFormat().format(minutesValue) + " " + min + " | "
                        } else {
                            // Below an hour, the raw JSON text is shown as is. Values up to 1 get
                            // the singular label with no " | " separator; larger values get the
                            // plural label and the separator.
                            val minStr = rentalPackageInfo.getString("fare_threshold_time")
                            val min: String
                            if (minuteValue <= 1.0) {
                                min = minStr + " " + context.getString(R.string.rental_min) + " "
                            } else {
                                min = minStr + " " + context.getString(R.string.rental_mins) + " | "
                            }
                            thrTime = min
                        }
                        remarks += thrTime
                    }

                    // The distance threshold is shown as sent, followed by the user's distance
                    // unit label. It is not converted.
                    if (rentalPackageInfo != null && rentalPackageInfo.has("fare_threshold_distance")
                            && rentalPackageInfo.optDouble("fare_threshold_distance", 0.0) != 0.0) {
                        val distanceVal = rentalPackageInfo.getString("fare_threshold_distance")
                        val distance = context.getString(R.string.rental_max) + " " + distanceVal + " " + UserData.getDistanceUnit(context) + " | "
                        remarks += distance
                    }
                    // The fixed fare is formatted with the logged-in user's currency, not the
                    // currency field of the push.
                    if (rentalPackageInfo != null && rentalPackageInfo.has("fare_fixed")
                            && rentalPackageInfo.optDouble("fare_fixed", 0.0) != 0.0) {
                        remarks += Utils.formatCurrencyValue(Data.userData.currency, rentalPackageInfo.getDouble("fare_fixed"))
                    }

                    var remark: String? = null

                    // Joins the requested service names with ", " into remark. remark stays null
                    // when the array is absent or empty.
                    val vehicleServicesReq = notification.optJSONArray("vehicle_services_requested")
                    if (vehicleServicesReq != null && vehicleServicesReq.length() > 0) {
                        var services = StringBuilder()
                        for (i in 0 until vehicleServicesReq.length()) {
                            services.append(vehicleServicesReq.optJSONObject(i).optString("name"))
                            services.append(", ")
                        }
                        // Cuts off the trailing ", " left by the loop. For example, "A, B, "
                        // becomes "A, B".
                        services = StringBuilder(services.substring(0, services.length - 2))
                        remark = services.toString()
                    }

                    // For pooled requests, when the preference allows it, the drop address goes on
                    // a second line of the shown start text.
                    if (isPooled == 1 && Prefs.with(context).getInt("driver_show_pool_request_dest", 0) == 1) {
                        startAddress += "\n" + context.getString(R.string.invoice_history_screen_tv_to) + dropAddress
                    }
                    val dropPoints = ArrayList<String>()
                    // A malformed drop_points array is logged and skipped. Any strings read before
                    // the failure stay in the list.
                    if (notification.has("drop_points")) {
                        try {
                            val jsonArray = notification.getJSONArray("drop_points")

                            for (idx in 0 until jsonArray.length()) {
                                dropPoints.add(jsonArray.getString(idx))
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                    }


                    val customerName: String = notification.optString("name", "")

                    val referenceId: Int = notification.optInt("reference_id", 0)

                    // Request start time is changed from UTC to local time. Both timeout branches
                    // below are measured from this value.
                    val startTimeUTC = DateOperations.utcToLocal(requestTimeStamp)

                    // A push with no bid_created_at uses the current UTC time, so the bid looks
                    // freshly created.
                    val bidCreatedAtGMT = DateOperations.utcToLocal(notification.optString("bid_created_at", DateOperations.getCurrentTimeInUTC()))
                    var endTime: String? = null

                    endTime = notification.optString("end_time", "")

                    var driverBidValue: Int = notification.optInt("bid_placed", 0)

                    val lastRPM: Double = notification.optInt("bid_value", 0).toDouble()
                    // Defaults to 10.0. A session_addn_info whose product_type is 7 and that holds
                    // initial_bid_value overrides it.
                    var initialBidValue: Double = notification.optDouble("initial_bid_value", 10.0)

                    if(notification.has("session_addn_info") && notification.optJSONObject("session_addn_info") != null
                            && notification.optJSONObject("session_addn_info").has("product_type")
                            && notification.optJSONObject("session_addn_info").has("initial_bid_value")
                            && notification.optJSONObject("session_addn_info").optInt("product_type") == 7) {
                        initialBidValue = notification.optJSONObject("session_addn_info").optDouble("initial_bid_value")
                    }

                    var estimatedTripDistance: Double = notification.optDouble("estimated_trip_distance", 0.0)

                    // The server's increase_percentage wins; otherwise the stored
                    // bid_increment_percent preference, default 10, is used.
                    var increasePercentage = notification.optDouble("increase_percentage", Prefs.with(context).getFloat("bid_increment_percent", 10f).toDouble())
                    val percentActual = increasePercentage;
                    val totalRidesAsUser: String = notification.optString("total_rides_as_user", "")
                    val userRating: String = notification.optString("user_rating", "")
                    // Bid step size defaults to 5 when the push omits step_size.
                    var bidIncrement = notification.optInt("step_size", 5);

                    //checks if time out is passed or not
                    val requestTimeOutMillis: Long
                    // An empty end_time means the deadline is worked out from the start time
                    // alone.
                    if ("".equals(endTime, ignoreCase = true)) {
                        // reverse bid requests stay open for 3 minutes, others for 2
                        val endTimeMillis = DateOperations.getMilliseconds(startTimeUTC) + (if (reverseBid == 1) 180000L else 120000L)
                        // Example: start at 10:00:00 and arrival at 10:00:30 for a normal request
                        // give a deadline of 10:02:00, so the timeout is 90000 ms. If the deadline
                        // has passed, the method returns at once. Nothing is acknowledged or
                        // stored, and the launch block below is skipped.
                        if (endTimeMillis > System.currentTimeMillis()) {
                            requestTimeOutMillis = endTimeMillis - System.currentTimeMillis()
                            Log.i("GCMIntent_requestTimeOutMillis = ", "=$requestTimeOutMillis")
                        } else return
                    } else {
                        // The gap between end_time and start time, both in local time, as computed
                        // by getTimeDifference.
                        val startEndDiffMillis: Long = DateOperations.getTimeDifference(DateOperations.utcToLocal(endTime), startTimeUTC)
                        Log.i("GCMIntentService_startEndDiffMillis = ", "=" + startEndDiffMillis)
                        // Reverse-bid requests always get a fixed 180000 ms, whatever end_time
                        // says.
                        if (reverseBid == 1) {
                            requestTimeOutMillis = 180000L
                        } else if (startEndDiffMillis > 0) {
                            // Other requests are capped at two minutes. A gap of 150000 gives
                            // 120000; a gap of 45000 gives 45000. A gap of zero or less returns
                            // without handling the request.
                            requestTimeOutMillis = min(startEndDiffMillis.toDouble(), 120000.0).toLong()
                        } else return
                        Log.i("GCMIntent_requestTimeOutMillis = ", "=$requestTimeOutMillis")

                    }


                    var distance = ""
                    try {
                        // English symbols keep a dot as the decimal separator whatever the device
                        // locale. Example: 3.456 with a factor of 1 shows "3.46" plus the unit
                        // label.
                        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                        val actualDistance = deliveryDistance * UserData.getDistanceUnitFactor(context, false)
                        distance = decimalFormat.format(actualDistance) + " " + Utils.getDistanceUnit(UserData.getDistanceUnit(context))
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    }


                    val fareFactorStr = notification.optDouble("fare_factor", 1.0);

                    // The acknowledgement is sent before the duplicate check below, so a repeated
                    // push for a known engagement is still acknowledged.
                    sendRequestAckToServer(context, engagementId, previousServerTime, isFromSocket)

                    FlurryEventLogger.requestPushReceived(context, engagementId, DateOperations.utcToLocal(requestTimeStamp),
                            currentTime)


                    // Turns the relative timeout into the absolute expiry value that CustomerInfo
                    // keeps.
                    val delayMillis = DateOperations.getDelayMillisAfterCurrentTime(requestTimeOutMillis)

                    val vehicleTypeName: String = notification.optString("vehicle_type_name", "")

                    // engagement_id and user_id must parse as integers, or the outer catch drops
                    // the request. The argument order must match the CustomerInfo constructor
                    // exactly.
                    val customerInfo = CustomerInfo(Integer.parseInt(engagementId), paymentMode, Integer.parseInt(userId), LatLng(dropLatitude, dropLongitude), delayMillis,
                            startAddress, referenceId, fareFactorStr, EngagementStatus.REQUESTED.getOrdinal(), isPooled, isDelivery, isGoodsDelevery, totalDeliveries,
                            customerToPay, customerName,
                            deliveryDistance, deliveryFare, LatLng(startLatitude, startLongitude), driverFare, dropPoints, estimatedDistance, currency, reverseBid, driverBidValue,
                            lastRPM, initialBidValue, estimatedTripDistance, pickupTime, remarks, percentActual, bidIncrement, pickupAddress, dropAddress, startTimeUTC, bidCreatedAtGMT, multipleStops, remark, rideType, customerNote, vendorNote, totalRidesAsUser, userRating, isReturnTrip, vehicleTypeName, isPerfectRide,
                            notification.optInt("show_driver_extra_fare", 0), estimatedBaseFare, estimatedExtraFare, estimatedExtraTripDistance)


                    //check if the request already exists
                    try {
                        // A request already waiting in REQUESTED state with the same engagement id
                        // ends handling here. This avoids a second entry, ring and timer. An error
                        // inside the check is logged and handling goes on.
                        var requestExists = false
                        for (eachRequest in Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal())) {
                            if (customerInfo.engagementId == eachRequest.engagementId) {
                                requestExists = true
                            }
                        }
                        if (requestExists) {
                            Log.d("existing request", "true")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // From here on, the request lives in the shared Data list until the timer, a
                    // cancel push or acceptance removes it.
                    Data.addCustomerInfo(customerInfo)


                    // Only online drivers get a ring or system notification.
                    if (!isOffline) {
                        // ring and show the request notification
                        if (Data.lockOpened) {
                            // While the lock-screen flow is open, that screen is told to reload
                            // its request list through a broadcast limited to this package. The
                            // locked-screen notification is then shown with no ring started here.
                            val i = Intent("production.pickupbarbodas.driver_UPDATE_NOTIFICATION_LIST")
                            i.setPackage(context.packageName)
                            context.sendBroadcast(i)
                            GCMIntentService.notificationManagerResumeActionForLockedScreen(context, startAddress + '\n' + distance, true, engagementId, referenceId, userId, isPerfectRide, isPooled, isDelivery, isGoodsDelevery, reverseBid)
                        } else if (GCMIntentService.isScreenLocked(context)) {
                            GCMIntentService.notificationManagerResumeActionForLockedScreen(context, startAddress + '\n' + distance, true, engagementId, referenceId, userId, isPerfectRide, isPooled, isDelivery, isGoodsDelevery, reverseBid)
                        } else {
                            // The ring starts before the notification is posted, using the
                            // ring_type from the push.
                            GCMIntentService.startRing(context, engagementId, ringType)
                            GCMIntentService.notificationManagerResumeAction(context, startAddress + '\n' + distance, true, engagementId, referenceId, userId, isPerfectRide, isPooled, isDelivery, isGoodsDelevery, reverseBid)
                        }

                    }

                    // The timeout alarm is armed only when the server asks for drivers to be
                    // penalised on timeout.
                    if (notification.optInt("penalise_driver_timeout", 0) == 1) {
                        GCMIntentService.startTimeoutAlarm(context)
                    }
                    // A new timer is made per request. It is not kept anywhere, so only its own
                    // firing stops it, and it expires the request after requestTimeOutMillis.
                    val timerTask = RequestTimeoutTimerTask(context, engagementId)
                    timerTask.startTimer(requestTimeOutMillis)

                    // The activity is told of the new request only when it is alive, not
                    // finishing, and user data is loaded.
                    if (HomeActivity.activity != null && !HomeActivity.activity.isFinishing && HomeActivity.appInterruptHandler != null) {
                        if (Data.userData != null) {
                            HomeActivity.appInterruptHandler.onNewRideRequest(isPerfectRide, isPooled, isDelivery)
                            Log.e("referenceId", "=$referenceId")
                        }
                    }
                }
                // Runs whether or not the request was accepted, but not after the early returns
                // above.
                try {
                    // Reverse-bid requests always open a screen. With no activity handler,
                    // RequestActivity opens with the engagement id; otherwise HomeActivity is
                    // brought to the front with it.
                    if(reverseBid == 1) {
                        if(HomeActivity.appInterruptHandler == null) {
                            val intent1 = Intent(context, RequestActivity::class.java)
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent1.putExtra("engagement_id", Integer.parseInt(engagementId))
                            context.startActivity(intent1)
                        }else{
                            val intent1 = Intent(context, HomeActivity::class.java)
                            intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent1.putExtra("engagement_id", Integer.parseInt(engagementId))
                            context.startActivity(intent1)
                        }
                    } else if(notification.optInt("wake_up_lock_enabled", 0) == 1) {
                        if (HomeActivity.activity != null) {
                            if (!HomeActivity.activity.hasWindowFocus()) {
                                val intent = Intent(context, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, DriverSplashActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                } catch(e : Exception) {
                    e.printStackTrace()
                }
            } else if (notificationFlag == PushFlags.REQUEST_TIMEOUT.ordinal || notificationFlag == PushFlags.REQUEST_CANCELLED.ordinal || notificationFlag == PushFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER.ordinal) {
                val engagementId = notification.getString("engagement_id")
                val cancelMessage = notification.optString("message");

                // Notifications are cleared before the request is removed, so a stale request is
                // no longer shown.
                GCMIntentService.clearNotifications(context)

                // Removes the entry the request path added. A timer still pending for it will then
                // find no REQUESTED entry and do nothing.
                Data.removeCustomerInfo(Integer.parseInt(engagementId))

                // This branch holds when the lock-screen flow is open and no activity handler
                // exists.
                if (Data.lockOpened && HomeActivity.appInterruptHandler == null) {

                    val i = Intent("production.pickupbarbodas.driver_UPDATE_NOTIFICATION_LIST")
                    i.setPackage(context.packageName)
                    context.sendBroadcast(i)
                    // The -1 and empty values only fill the parameter slots. false marks this call
                    // as a removal, not a new request.
                    GCMIntentService.notificationManagerResumeActionForLockedScreen(context, "\n", false, engagementId, -1, "", -1, -1, -1, -1, -1)
                    // Returning here skips the upload-path alarm cancel and ring stop at the end
                    // of this branch.
                    return

                } else {

                    // Timeouts go to onRideRequestTimeout. Cancellations go to onCancelRideRequest
                    // with a flag that is true only when another driver took the ride.
                    if (null != HomeActivity.appInterruptHandler) {
                        if (PushFlags.REQUEST_TIMEOUT.getOrdinal() == notificationFlag) {
                            HomeActivity.appInterruptHandler.onRideRequestTimeout(engagementId)
                        } else {
                            HomeActivity.appInterruptHandler.onCancelRideRequest(engagementId, PushFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER.getOrdinal() == notificationFlag, cancelMessage)
                        }
                    }else{
                        // With no activity handler, a local broadcast asks any bid screen to
                        // refresh. Failures are ignored.
                        try {
                            val bidRefresh = Intent("INTENT_ACTION_REFRESH_BIDS")
                            LocalBroadcastManager.getInstance(context).sendBroadcast(bidRefresh)
                        }catch(e : Exception) {

                        }
                    }

                }
                // Runs for every removal outside the lock-screen return above.
                GCMIntentService.cancelUploadPathAlarm(context)
                GCMIntentService.stopRing(false, context)
            } else if (notificationFlag == PushFlags.CHANGE_STATE.ordinal) {

                // message is required; without it the outer catch drops the push.
                val message = notification.getString("message")
                // A missing engagement id is passed on as "0".
                val engagementId = notification.optString("engagement_id", "0")
                val playRing = notification.optInt("play_ring", 0)

                // The handler gets the flag, the engagement id, an empty third argument and
                // play_ring.
                if (null != HomeActivity.appInterruptHandler) {
                    HomeActivity.appInterruptHandler.onChangeStatePushReceived(
                            notificationFlag, engagementId, "", playRing)
                }
                // The message is always shown as a system notification, whether or not a handler
                // exists.
                GCMIntentService.notificationManager(context, message, false)
            }
        } catch (t: Exception) {
            // Catches every failure in handleNotification, so one bad push never throws to its
            // caller.
            t.printStackTrace()
        }

    }

    /**
     * Fire-and-forget: the network call runs on a new raw thread, so the caller never waits and
     * never learns whether it worked.
     */
    private fun sendRequestAckToServer(context: Context, engagementId: String,
                                       actTimeStamp: String, isFromSocket: Boolean) {
        // Everything, including token lookup and response parsing, runs inside this thread's try
        // block. A failure is only logged.
        val thread = Thread(Runnable {
            try {
                val jugnooAccessToken = JSONParser.getAccessTokenPair(context).first
                val networkName = getNetworkName(context)

                val params = HashMap<String, String>()

                // First value of the access-token pair.
                params["access_token"] = jugnooAccessToken
                params["engagement_id"] = engagementId
                params["ack_timestamp"] = actTimeStamp
                params["network_name"] = networkName



                // via_socket is sent only for socket deliveries; otherwise it is left out, not
                // sent as 0.
                if (isFromSocket) {
                    params["via_socket"] = "1"
                }

                // Default params are added after the request-specific ones, so a clashing key in
                // the defaults would win.
                HomeUtil.putDefaultParams(params)

                // A blocking call, which is allowed here only because it runs off the caller's
                // thread.
                val response = RestClient.getApiServices().sendRequestAckToServerRetro(params);

                // The response body is cast to TypedByteArray and its bytes are decoded with the
                // platform default charset. A body of another type throws and is caught.
                var json = JSONObject(String((response.body as TypedByteArray).bytes))
                if (json.has("flag")) {
                    val flag = json.getInt("flag")
                    if (ApiResponseFlags.ACK_RECEIVED.getOrdinal() == flag) {
                        Log.e("ack to server successfull", "=" + json.getString("log"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        thread.start()
    }

    /**
     * Returns the SIM operator name and the network operator name joined by one space. Either part
     * may be empty.
     */
    fun getNetworkName(context: Context): String {
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return manager.simOperatorName + " " + manager.networkOperatorName
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Returned only when the telephony lookup throws.
        return "not found"
    }

    /**
     * Wraps a java.util.Timer that fires once to expire an unanswered request for one engagement
     * id.
     */
    class RequestTimeoutTimerTask(var context: Context,
                                  var engagementId: String) {
        /**
         * Stored when started and reset to 0 by stopTimer; nothing here reads it back.
         */
        private var millisInFuture: Long = 0
        /**
         * Each startTimer creates a new Timer, which brings its own background thread until
         * cancelled.
         */
        var timer: Timer? = null
        private var timerTask: TimerTask? = null

        init {
            Log.i("RequestTimeoutTimerTask", "=instantiated")
        }

        /**
         * stopTimer runs first, so calling startTimer again replaces any earlier schedule instead
         * of adding a second one.
         */
        fun startTimer(millisInFuture: Long) {
            stopTimer()
            this.millisInFuture = millisInFuture
            this.timer = Timer()
            this.timerTask = object : TimerTask() {
                override fun run() {
                    // The request is expired only if it still waits in REQUESTED state. Accepted,
                    // removed or cancelled requests are left alone.
                    val customerInfo = Data.getCustomerInfo(engagementId)
                    if (customerInfo != null && customerInfo.status == EngagementStatus.REQUESTED.getOrdinal()) {
                        // Side effects happen only when removal reports success. If a cancel push
                        // removed the entry first, removal fails and nothing happens here.
                        if (Data.removeCustomerInfo(Integer.parseInt(engagementId))) {

                            if (null != HomeActivity.appInterruptHandler) {
                                HomeActivity.appInterruptHandler.onRideRequestTimeout(engagementId)
                            }

                            GCMIntentService.clearNotifications(context)

                            GCMIntentService.stopRing(true, context)
                        }
                    }
                    Log.i("RequestTimeoutTimerTask", "onFinish")
                    // Cancelling from inside the task is allowed by Timer. It ends the timer
                    // thread once this run returns.
                    stopTimer()
                }
            }
            // Runs once, millisInFuture ms from now, on the timer thread, not the main thread. The
            // callbacks above therefore run off the UI thread.
            this.timer!!.schedule(timerTask, millisInFuture)
        }

        /**
         * Safe to call repeatedly or before startTimer: each field is null-checked and then
         * cleared.
         */
        fun stopTimer() {
            try {
                // Reset before cancelling, so the field reads 0 even if a later step throws.
                this.millisInFuture = 0

                if (timerTask != null) {
                    timerTask!!.cancel()
                    timerTask = null
                }
                if (timer != null) {
                    timer!!.cancel()
                    timer!!.purge()
                    timer = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
}
