/*
 * Shows incoming ride and delivery requests as rows of a RecyclerView on the driver's home screen,
 * and sends accept, reject and bid actions back to HomeActivity. setResults copies the request
 * list, rebuilds a parallel list of bid strings from each request's initial bid, and rebinds
 * everything. onBindViewHolder fills each row and wires its click handlers with the bound
 * position. customerInfos and bidValues are indexed together by the binder, the plus and minus
 * buttons, the bid-increment chips and each row's text watcher, so they must keep the same length
 * and order. A Handler reposts a runnable every ten seconds to rebind the list until clearHandler
 * is called.
 */
package product.clicklabs.jugnoo.driver.home.adapters

import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng

import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.MyApplication
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.BidIncrementAdapter
import product.clicklabs.jugnoo.driver.adapters.BidIncrementVal
import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo
import product.clicklabs.jugnoo.driver.datastructure.DriverScreenMode
import product.clicklabs.jugnoo.driver.datastructure.PaymentMode
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.utils.ASSL
import product.clicklabs.jugnoo.driver.utils.CircleProgressView
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.FlurryEventLogger
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.MapUtils
import product.clicklabs.jugnoo.driver.utils.NotesDialog
import product.clicklabs.jugnoo.driver.utils.Prefs
import product.clicklabs.jugnoo.driver.utils.SwipeCallbackRideRequest
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.gone
import product.clicklabs.jugnoo.driver.utils.visible
import product.clicklabs.jugnoo.driver.widgets.PrefixedEditText

/**
 * homeActivity supplies resources, screen mode, location, preferences and the accept, reject and
 * tour callbacks that the rows trigger.
 */
class NewRequestAdapter(val homeActivity: HomeActivity) : RecyclerView.Adapter<NewRequestAdapter.NewRequestViewHolder>() {

    /**
     * Requests currently bound. setResults refills this list object and only replaces it with a
     * new list when it is null.
     */
    private var customerInfos: ArrayList<CustomerInfo>? = ArrayList()
    /**
     * Handler() takes the looper of the thread that builds the adapter. clearHandler sets it to
     * null, which stops the refresh loop because the runnable only reposts through
     * handlerRefresh?.run.
     */
    private var handlerRefresh: Handler? = Handler()
    private var runnableRefresh: Runnable? = null
    /**
     * Bid amount for each request, as text, at the same index as customerInfos. The row's text
     * watcher writes raw field text here, so an entry may be empty or fail to parse as a number.
     */
    private var bidValues: ArrayList<String>? = null

    init {
        // Periodically refreshes the request list while no swipe buttons are shown
        runnableRefresh = Runnable {
            // If swipeCallback is null, the safe call gives null, which never equals GONE, so no
            // rebind happens; the repost below still runs.
            if (homeActivity.swipeCallback?.buttonShowedState == SwipeCallbackRideRequest.ButtonsState.GONE) {
                notifyDataSetChangedReq()
            }
            // Reposting only happens while handlerRefresh is non-null. After clearHandler, a run
            // that was already executing schedules nothing further.
            handlerRefresh?.run {
                if (homeActivity.driverRideRequestsList.visibility == View.VISIBLE) {
                    handlerRefresh?.postDelayed(runnableRefresh!!, 10000L)
                } else {
                    handlerRefresh?.postDelayed(runnableRefresh!!, 10000L)
                }
            }
        }
        // The first tick comes 10 seconds after construction and each run schedules the next, so
        // the request timers and distances refresh about every 10 seconds.
        handlerRefresh!!.postDelayed(runnableRefresh!!, 10000L)
        bidValues = ArrayList()
    }

    /**
     * Ends the refresh loop. Nothing in this adapter posts the runnable again afterwards, so a
     * cleared adapter stays static until setResults or a bid step triggers a rebind.
     */
    fun clearHandler() {
        if (handlerRefresh != null && runnableRefresh != null) {
            handlerRefresh!!.removeCallbacks(runnableRefresh!!)
            handlerRefresh = null
        }
    }

    /**
     * Synchronized on the adapter, so two setResults calls cannot interleave their clear and
     * addAll. The binder, the timer runnable and the click handlers do not take this lock.
     */
    @Synchronized
    fun setResults(customerInfos: ArrayList<CustomerInfo>) {
        if (this.customerInfos == null) {
            this.customerInfos = ArrayList()
        }
        // The same list object is cleared and refilled, so a reference obtained through
        // customerInfoList sees the new contents.
        this.customerInfos!!.clear()
        this.customerInfos!!.addAll(customerInfos)
        // Bids are rebuilt from initialBidValue on every call, one entry per request in the same
        // order. Any amount typed or stepped before new results arrive is discarded.
        this.bidValues = ArrayList()
        for (info in this.customerInfos!!) {
            bidValues!!.add(Utils.getDecimalFormatForMoney().format(info.initialBidValue))
        }
        // When the list becomes empty, the soft keyboard is hidden, with textViewAutosOn passed as
        // the view.
        if (this.customerInfos!!.isEmpty()) {
            Utils.hideSoftKeyboard(homeActivity, homeActivity.textViewAutosOn)
        }
        // The bid container is opened only outside the ride-end and request-accept modes, only
        // while the driver is online, and only when the first request in the new list is a reverse
        // bid. Later entries are not checked.
        if (DriverScreenMode.D_RIDE_END != HomeActivity.driverScreenMode && DriverScreenMode.D_REQUEST_ACCEPT != HomeActivity.driverScreenMode) {
            if (customerInfos.size > 0 && homeActivity.checkIfDriverOnline() && customerInfos[0].isReverseBid) {
                homeActivity.containerRequestBidNew.visibility = View.VISIBLE
                homeActivity.addBidRequests()
            }
        }
        // Rebinds even for an empty list, so requestListVisibility is always told about the latest
        // contents.
        notifyDataSetChangedReq()
    }

    /**
     * setResults, the timer runnable and modifyBidValue all rebind through this method, so
     * HomeActivity's list visibility is updated on each of them with the current list.
     */
    private fun notifyDataSetChangedReq() {
        notifyDataSetChanged()
        homeActivity.requestListVisibility(customerInfos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewRequestViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are built for it.
        return NewRequestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_driver_request_new, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return if (customerInfos == null) 0 else customerInfos!!.size
    }

    override fun onBindViewHolder(holder: NewRequestViewHolder, position: Int) {
        // Fonts are set again on every bind. This also hides textViewDropPointCount, which the
        // delivery section shows again only for more than three drops.
        setFont(holder)
        val info = customerInfos!![position]
        // Only the last row hides its separator. For example, with 3 requests, rows 0 and 1 show
        // it and row 2 does not.
        if (position < customerInfos!!.size - 1) {
            holder.viewSeparator.visibility = View.VISIBLE
        } else {
            holder.viewSeparator.visibility = View.GONE
        }

        holder.textViewVehicleName?.visibility = if (!TextUtils.isEmpty(info.vehicleTypeName)) View.VISIBLE else View.GONE
        holder.textViewVehicleName?.setText(info.vehicleTypeName)

        holder.textViewCustomerPickupAddress?.setText(info.pickupAddress)
        // The drop address, its icon and the dotted connector are shown or hidden together, so a
        // pickup-only request shows just the pickup line.
        if (!TextUtils.isEmpty(info.dropAddress)) {
            holder.textViewCustomerDropAddress?.setText(info.dropAddress)
            holder.textViewCustomerDropAddress?.visible()
            holder.ivDropAddress.visible()
            holder.ivDottedLine.visible()
        } else {
            holder.textViewCustomerDropAddress?.gone()
            holder.ivDropAddress.gone()
            holder.ivDottedLine.gone()
        }

        // The text color and the return-trip label are reset first because holders are reused.
        // Only the outstation branch shows tvReturnTripOrNot again.
        holder.tvRentalRideInfo?.setTextColor(homeActivity.resources.getColor(R.color.text_color))
        holder.tvReturnTripOrNot?.visibility = View.GONE
        // The first matching branch wins. The rentalInfo text is only used for ride types other
        // than outstation, airport and rental, and even then the badge container stays hidden.
        if (info.rideType == HomeActivity.RideType.OUTSTATION.getOrdinal()) {
            holder.llRentalRequest?.visibility = View.VISIBLE
            holder.tvReturnTripOrNot?.visibility = View.VISIBLE
            holder.tvRentalRideInfo?.setText(R.string.home_screen_tv_outstation_ride)
            // A returnTrip of exactly 1 reads as a round trip; any other value reads as one way.
            if (info.returnTrip == 1) {
                holder.tvReturnTripOrNot?.setText(R.string.home_screen_tv_round_trip)
            } else {
                holder.tvReturnTripOrNot?.setText(R.string.home_screen_tv_one_way)
            }
        } else if (info.rideType == HomeActivity.RideType.AIRPORT.getOrdinal()) {
            holder.llRentalRequest?.visibility = View.VISIBLE
            holder.tvRentalRideInfo?.setText(R.string.home_screen_tv_airport_ride)
        } else if (info.rideType == HomeActivity.RideType.RENTAL.getOrdinal()) {
            holder.llRentalRequest?.visibility = View.VISIBLE
            holder.tvRentalRideInfo?.setText(R.string.home_screen_tv_rental_ride)
        } else if (info.rentalInfo != null && info.rentalInfo.isNotEmpty()) {
            holder.llRentalRequest?.visibility = View.GONE
            holder.tvRentalRideInfo?.text = info.rentalInfo
        } else {
            holder.tvRentalRideInfo?.text = ""
            holder.llRentalRequest?.visibility = View.GONE
        }
        // For example, a multiDestCount of 2 produces "+2 " followed by the stops string. Zero or
        // less clears the text.
        if (info.multiDestCount > 0) {
            holder.tvMultiDestStop?.text = "+" + info.multiDestCount + " " + homeActivity.resources.getString(R.string.home_screen_tv_stops)
        } else {
            holder.tvMultiDestStop?.text = ""
        }

        // One link covers both sources. The dialog combines whichever of customer notes and vendor
        // message are non-empty.
        if (info.customerNotes.isNotEmpty() || info.vendorMessage.isNotEmpty()) {
            holder.tvCustomerNotes?.visible()
            holder.tvCustomerNotes?.setText(R.string.home_screen_tv_click_to_view_notes)
            holder.tvCustomerNotes?.isEnabled = true
        } else {
            holder.tvCustomerNotes?.gone()
        }

        val customerNotes = if (info.customerNotes.isEmpty()) "" else info.customerNotes
        val vendorMessage = if (info.vendorMessage.isEmpty()) "" else info.vendorMessage
        // The lambda captures the two strings at bind time. A reused holder gets a new listener on
        // every bind, so it always opens the notes of the request it currently shows.
        holder.tvCustomerNotes?.setOnClickListener { openNotesDialog(customerNotes, vendorMessage) }

        val t1 = DateOperations.getCurrentTime()
        val t2 = info.startTime
        val timeDifference = DateOperations.getTimeDifference(t1, t2)
        // The timer label is the time difference divided by 1000. For example, a difference of
        // 45000 shows 45.
        val time = timeDifference / 1000
        holder.textViewRequestTime?.text = "" + time

        // The circle view receives the unscaled difference together with the engagement id as
        // text.
        holder.progressBarRequest!!.startAnimation(timeDifference, info.engagementId.toString())

        // A positive dryDistance from the request is used as given. Otherwise the straight-line
        // distance from the driver's last known location is used, scaled by 1.5. The label is
        // hidden when neither value is available.
        var dist = 0.0
        val latLng1 = HomeActivity.myLocation
        if (info.dryDistance > 0.0) {
            holder.textViewRequestDistance?.visibility = View.VISIBLE
            dist = info.dryDistance
        } else {
            if (latLng1 != null) {
                holder.textViewRequestDistance?.visibility = View.VISIBLE
                dist = MapUtils.distance(LatLng(latLng1.latitude, latLng1.longitude), info.requestlLatLng)
                val totalDryDistance = 1.5
                // For example, a straight-line distance of 2.0 becomes 3.0 before the unit factor
                // below is applied.
                dist *= totalDryDistance
            } else {
                holder.textViewRequestDistance?.visibility = View.GONE
            }
        }
        // The text is set even when the label is hidden. The value is multiplied by the user's
        // distance-unit factor before formatting and is followed by the unit label and the away
        // suffix.
        holder.textViewRequestDistance?.text = homeActivity.decimalFormat.format(dist * UserData.getDistanceUnitFactor(homeActivity, false)) + " " + Utils.getDistanceUnit(UserData.getDistanceUnit(homeActivity)) + " " + homeActivity.getString(R.string.home_screen_tv_away_cap)

        // Name and details are hidden by default and shown again only in the delivery branch.
        holder.textViewRequestName?.visibility = View.GONE
        holder.textViewRequestDetails?.visibility = View.GONE
        // In the delivery branch, the ride badge is forced hidden even if a ride type above showed
        // it.
        if (info.isDelivery == 1) {
            holder.linearLayoutDeliveryParams?.visibility = View.VISIBLE
            holder.llRentalRequest?.visibility = View.GONE
            if (info.totalDeliveries > 0) {
                holder.textViewRequestDetails?.visibility = View.VISIBLE
                holder.textViewRequestDetails?.text = homeActivity.resources.getString(R.string.home_screen_tv_delivery_numbers) + " " + info.totalDeliveries
            }
            holder.textViewRequestName?.visibility = View.VISIBLE
            holder.textViewRequestName?.text = info.name

            // Only the exact text "0" (case is ignored, which makes no difference for a digit)
            // hides the COD row. Any other value, including an empty string, shows it with the
            // formatted currency amount.
            if (!info.cashOnDelivery.equals("0", ignoreCase = true)) {
                holder.relativeLayoutDriverCOD?.visibility = View.VISIBLE
                holder.textViewDeliveryFare?.visibility = View.VISIBLE
                val cod = ": " + Utils.formatCurrencyValue(info.currencyUnit, info.cashOnDelivery)
                holder.textViewDeliveryFare?.text = homeActivity.resources.getString(R.string.home_screen_tv_COD) + cod
            } else {
                holder.relativeLayoutDriverCOD?.visibility = View.GONE
            }
        } else {
            // This visibility is provisional. The container is recomputed further down from its
            // fare, distance and details children.
            holder.linearLayoutDeliveryParams?.visibility = View.VISIBLE
            holder.relativeLayoutDriverCOD?.visibility = View.GONE
        }

        if (info.services != null && info.services.isNotEmpty()) {
            holder.llServicesRequired.visibility = View.VISIBLE
            holder.textViewServiceRequired.text = info.services
        } else {
            holder.textViewServiceRequired.text = ""
            holder.llServicesRequired.visibility = View.GONE
        }
        // The rides-taken count is shown only for non-delivery requests that have a non-empty
        // value.
        if (info.totalRides != null && info.totalRides.isNotEmpty() && info.isDelivery == 0) {
            holder.tvTotalRidesTakenByUser?.visible()
            holder.tvTotalRidesTakenByUser?.text = homeActivity.resources.getString(R.string.home_screen_tv_total_rides_taken_by_user) + " " + info.totalRides
        } else {
            holder.tvTotalRidesTakenByUser?.gone()
        }

        var userName: String
        // The literal text "null" is treated the same as a missing name and replaced by the
        // default customer label.
        userName = if (info.name.isEmpty() || info.name == "null") {
            homeActivity.resources.getString(R.string.def_val_customer)
        } else {
            info.name
        }

        // A rating of "0" or an empty rating hides the value. Otherwise the rating is parsed and
        // formatted to one decimal place.
        if (info.rating != null && info.rating.isNotEmpty() && info.rating != "0") {
            // The colon is added only when a rating value follows the name.
            userName += ": "
            holder.tvUserRatingValue?.visible()
            holder.tvUserRatingValue?.text = Utils.getDecimalFormat1Decimal().format(info.rating.toDouble())
        } else {
            holder.tvUserRatingValue?.gone()
        }
        holder.tvUserName?.text = userName
        // This check reads visibilities set just above, so it must stay after them. A name with
        // neither a rating nor a ride count is hidden.
        if (holder.tvUserRatingValue?.visibility == View.VISIBLE || holder.tvTotalRidesTakenByUser?.visibility == View.VISIBLE) {
            holder.tvUserName?.visible()
        } else {
            holder.tvUserName?.gone()
        }

        // showDriverExtraFare of 1 builds a three-part text: the base fare in bold, then an
        // optional green extra fare, then the estimated trip distance on a new paragraph.
        if (info.showDriverExtraFare == 1) {

            if (!info.estimatedDriverBaseFare.equals("", ignoreCase = true)) {
                val estimatedFareExtra = info.estimatedDriverExtraFare
                // Every non-digit is removed before parsing. "+ 50" gives 50, "12.50" gives 1250,
                // and text with no digits gives null. Only whether the result is above zero is
                // used.
                val number = estimatedFareExtra.replace("\\D+".toRegex(), "").toIntOrNull()

                holder.textViewEstimatedFareValue?.visibility = View.VISIBLE
                // Assigning text first clears whatever a reused holder showed before the appends
                // that follow.
                holder.textViewEstimatedFareValue?.text = homeActivity.getString(R.string.home_screen_tv_estimated_fare) + ":"
                val builderfareBase = SpannableStringBuilder(info.estimatedDriverBaseFare)
                builderfareBase.setSpan(StyleSpan(Typeface.BOLD), 0, builderfareBase.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.textViewEstimatedFareValue?.append(builderfareBase)

                val green = homeActivity.getColor(R.color.green)
                val greenColor = ForegroundColorSpan(green)
                val spacePlus = SpannableStringBuilder(" + ")
                spacePlus.setSpan(StyleSpan(Typeface.BOLD), 0, spacePlus.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val tvText = info.estimatedDriverExtraFare + " " + homeActivity.getString(R.string.home_screen_tv_estimated_extra_fare)
                val builder = SpannableStringBuilder(tvText)
                builder.setSpan(RelativeSizeSpan(1.1f), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(greenColor, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The " + " separator and the extra fare are appended only when that digit value
                // is positive. The distance line below is appended in either case.
                if (number != null && number > 0) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.textViewEstimatedFareValue?.append(spacePlus)
                    holder.textViewEstimatedFareValue?.append(builder)
                }

                // The two newlines start a new paragraph, and the NORMAL style span leaves the
                // distance text unbolded.
                val boldBuilder = SpannableStringBuilder("\n\n" + homeActivity.getString(R.string.home_screen_tv_estimated_distance) + ":" + info.estimatedDriverTripDistance)
                boldBuilder.setSpan(StyleSpan(Typeface.NORMAL), 0, boldBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.textViewEstimatedFareValue?.append(boldBuilder)

            } else {
                holder.textViewEstimatedFareValue?.visibility = View.GONE
            }

        } else {
            // Without the extra-fare flag, only the estimated driver fare is shown, in bold after
            // the label. An empty fare hides the line.
            if (!info.estimatedDriverFare.equals("", ignoreCase = true)) {
                holder.textViewEstimatedFareValue?.visibility = View.VISIBLE
                holder.textViewEstimatedFareValue?.text = homeActivity.getString(R.string.home_screen_tv_estimated_fare) + ": "
                val builderfare = SpannableStringBuilder(info.estimatedDriverFare)
                builderfare.setSpan(StyleSpan(Typeface.BOLD), 0, builderfare.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.textViewEstimatedFareValue?.append(builderfare)
            } else {
                holder.textViewEstimatedFareValue?.visibility = View.GONE
            }
        }

        if (info.estimatedDist != 0.0) {
            // estimatedDist is printed as the raw Double, with the unit label but without the unit
            // factor used for the away distance. For example, 12.5 prints as "12.5".
            holder.textViewEstimatedDist?.text = homeActivity.resources.getString(R.string.home_screen_tv_estimated_dis) + ": " + info.estimatedDist + " " + Utils.getDistanceUnit(UserData.getDistanceUnit(homeActivity))
            holder.textViewEstimatedDist?.visibility = View.VISIBLE
        } else {
            holder.textViewEstimatedDist?.visibility = View.GONE
        }

        // Only the CASH ordinal reads as cash; every other payment mode reads as online.
        if (info.preferredPaymentMode == PaymentMode.CASH.kOrdinal) {
            holder.textViewPaymentMode?.text = homeActivity.resources.getString(R.string.home_screen_tv_payment_mode_colon) + " " + homeActivity.resources.getString(R.string.home_screen_tv_cash_caps)
        } else {
            holder.textViewPaymentMode?.text = homeActivity.resources.getString(R.string.home_screen_tv_payment_mode_colon) + " " + homeActivity.resources.getString(R.string.online_caps)
        }
        // The payment line is shown only when the preference "ride_request_payment_mode_visible"
        // is 1. The default of 0 hides it.
        holder.textViewPaymentMode?.visibility = if (Prefs.with(homeActivity).getInt("ride_request_payment_mode_visible", 0) == 1) View.VISIBLE else View.GONE
        // Any factor other than exactly 1.0 is shown. For example, 1.5 reads as the rate label
        // followed by "1.5x" through decimalFormat.
        if (info.fareFactor > 1.0 || info.fareFactor < 1.0) {
            holder.driverFareFactor?.visibility = View.VISIBLE
            holder.textViewRequestFareFactor?.text = homeActivity.resources.getString(R.string.home_screen_tv_rate) + " " + homeActivity.decimalFormat.format(info.fareFactor) + "x"
        } else {
            holder.driverFareFactor?.visibility = View.GONE
        }

        // This relies on the COD and fare-factor visibilities decided above. When both are hidden,
        // their wrapper is hidden too.
        if (holder.relativeLayoutDriverCOD?.visibility == View.GONE && holder.driverFareFactor?.visibility == View.GONE) {
            holder.linearLayoutRideValues?.visibility = View.GONE
        } else {
            holder.linearLayoutRideValues?.visibility = View.VISIBLE
        }

        // This overrides the visibility set in the delivery branch, so it must stay after the
        // fare, estimated-distance and details decisions.
        if (holder.textViewEstimatedFareValue?.visibility == View.GONE && holder.textViewEstimatedDist?.visibility == View.GONE && holder.textViewRequestDetails?.visibility == View.GONE) {
            holder.linearLayoutDeliveryParams?.visibility = View.GONE
        } else {
            holder.linearLayoutDeliveryParams?.visibility = View.VISIBLE
        }

        // Up to three drop addresses get their own lines and a 1-, 2- or 3-stop image. The image
        // height is a fixed value scaled by ASSL.Yscale().
        val deliverySize = info.deliveryAddress.size
        val params = holder.imageViewDeliveryList?.layoutParams
        if (deliverySize > 0) {
            holder.relativeLayoutDropPoints?.visibility = View.VISIBLE
            if (deliverySize == 1) {
                holder.imageViewDeliveryList?.setBackgroundResource(R.drawable.dropoff_1)
                holder.textViewDropPoint1?.visibility = View.VISIBLE
                holder.textViewDropPoint2?.visibility = View.GONE
                holder.textViewDropPoint3?.visibility = View.GONE
                holder.textViewDropPointCount?.visibility = View.GONE
                holder.textViewDropPoint1?.text = info.deliveryAddress[0]
                params?.height = (76f * ASSL.Yscale()).toInt()
            } else if (deliverySize == 2) {
                holder.imageViewDeliveryList?.setBackgroundResource(R.drawable.dropoff_2)
                holder.textViewDropPoint1?.visibility = View.VISIBLE
                holder.textViewDropPoint1?.text = info.deliveryAddress[0]
                holder.textViewDropPoint2?.visibility = View.VISIBLE
                holder.textViewDropPoint2?.text = info.deliveryAddress[1]
                holder.textViewDropPoint3?.visibility = View.GONE
                holder.textViewDropPointCount?.visibility = View.GONE
                params?.height = (166f * ASSL.Yscale()).toInt()
            } else if (deliverySize == 3) {
                holder.imageViewDeliveryList?.setBackgroundResource(R.drawable.dropoff_3)
                holder.textViewDropPoint1?.visibility = View.VISIBLE
                holder.textViewDropPoint1?.text = info.deliveryAddress[0]
                holder.textViewDropPoint2?.visibility = View.VISIBLE
                holder.textViewDropPoint2?.text = info.deliveryAddress[1]
                holder.textViewDropPoint3?.visibility = View.VISIBLE
                holder.textViewDropPoint3?.text = info.deliveryAddress[2]
                holder.textViewDropPointCount?.visibility = View.GONE
                params?.height = (245f * ASSL.Yscale()).toInt()
            } else if (deliverySize > 3) {
                holder.imageViewDeliveryList?.setBackgroundResource(R.drawable.dropoff_3)
                holder.textViewDropPoint1?.visibility = View.VISIBLE
                holder.textViewDropPoint1?.text = info.deliveryAddress[0]
                holder.textViewDropPoint2?.visibility = View.VISIBLE
                holder.textViewDropPoint2?.text = info.deliveryAddress[1]
                holder.textViewDropPoint3?.visibility = View.VISIBLE
                holder.textViewDropPoint3?.text = info.deliveryAddress[2]
                params?.height = (245f * ASSL.Yscale()).toInt()
                val dropoffCount = deliverySize - 3
                holder.textViewDropPointCount?.visibility = View.VISIBLE
                holder.textViewDropPointCount?.text = "+" + dropoffCount + " " + homeActivity.resources.getString(R.string.home_screen_tv_more)
            }
            // Assigning layoutParams again requests a new layout, so the height change above takes
            // effect.
            holder.imageViewDeliveryList?.layoutParams = params
        } else {
            holder.relativeLayoutDropPoints?.visibility = View.GONE
        }

        // A pooled request is labelled pool even when it is also a delivery.
        if (info.isPooled == 1) {
            holder.tvRequestType?.setText(R.string.home_screen_tv_pool)
        } else if (info.isDelivery == 1) {
            holder.tvRequestType?.setText(R.string.home_screen_tv_delivery)
        } else {
            holder.tvRequestType?.setText(R.string.home_screen_tv_ride)
        }
        // This must run before any setText on etPlaceBid below. The watcher writes to bidValues at
        // its stored position, and a stale value would put this row's text into another row's
        // slot.
        holder.myCustomEditTextListener.updatePosition(position)
        // Reverse-bid rows turn the accept button into a bid button and show the bid editor.
        // Whether a bid is already placed decides if the editor stays usable.
        if (info.isReverseBid) {
            holder.llPlaceBid?.visibility = View.VISIBLE
            holder.buttonAcceptRide?.setText(R.string.home_screen_tv_bid)
            // Once a bid is placed, accept, cancel and the step controls are hidden and the field
            // is locked to the placed amount.
            if (info.isBidPlaced) {
                holder.buttonAcceptRide?.visibility = View.GONE
                holder.tvCancelRide?.visibility = View.GONE
                holder.tvPlaceBid?.text = homeActivity.getString(R.string.home_screen_tv_bid_placed) + ": " + Utils.formatCurrencyValue(info.currencyUnit, info.bidValue) + "\n" + homeActivity.getString(R.string.home_screen_tv_waiting_for_customer)
                holder.etPlaceBid?.isEnabled = false
                holder.etPlaceBid?.setCompoundDrawables(null, null, null, null)
                // This setText also fires the row's watcher, so bidValues at this position becomes
                // the formatted currency text.
                holder.etPlaceBid?.setText(Utils.formatCurrencyValue(info.currencyUnit, info.bidValue))
                holder.rvBidValues.visibility = View.GONE
                holder.llMinus?.visibility = View.GONE
                holder.llPlus?.visibility = View.GONE
            } else {
                holder.buttonAcceptRide?.visibility = View.VISIBLE
                holder.tvCancelRide?.visibility = View.VISIBLE
                holder.tvPlaceBid?.setText(R.string.home_screen_tv_offer_your_fare_for_trip)
                holder.etPlaceBid?.setPrefix(Utils.getCurrencySymbol(info.currencyUnit))
                holder.etPlaceBid?.isEnabled = true
                holder.llMinus?.visibility = View.VISIBLE
                holder.llPlus?.visibility = View.VISIBLE
                // The chip adapter is created once per holder and kept across rebinds. Its
                // callback uses parentId as an index into customerInfos and bidValues, and setList
                // below passes the row position as that first argument.
                if (holder.bidIncrementAdapter == null) {
                    holder.bidIncrementAdapter = BidIncrementAdapter(holder.rvBidValues, object : BidIncrementAdapter.Callback {
                        override fun onClick(incrementVal: BidIncrementVal, parentId: Int) {
                            // Tapping a chip stores the chosen amount and accepts immediately,
                            // without a rebind.
                            bidValues!![parentId] = Utils.getDecimalFormatForMoney().format(incrementVal.value)
                            homeActivity.acceptRideClick(customerInfos!![parentId], bidValues!![parentId])
                        }
                    })
                }
                holder.rvBidValues.visibility = View.VISIBLE
                holder.rvBidValues.adapter = holder.bidIncrementAdapter
                try {
                    // This setText fires the watcher, which rewrites the entry with the
                    // currencyPrecision result as text.
                    holder.etPlaceBid?.setText(Utils.currencyPrecision(bidValues!![position].toDouble()).toString())
                    holder.buttonAcceptRide?.text = homeActivity.getString(R.string.home_screen_tv_accept_for) + " "
                    val boldBuilder = SpannableStringBuilder(Utils.formatCurrencyValue(info.currencyUnit, bidValues!![position].toDouble()))
                    boldBuilder.setSpan(RelativeSizeSpan(1.4f), 0, boldBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    boldBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, boldBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.buttonAcceptRide?.append(boldBuilder)
                    holder.bidIncrementAdapter?.setList(position, info.currencyUnit,
                            info.initialBidValue, info.incrementPercent, bidValues!![position].toDouble(), info.stepSize, holder.rvBidValues)
                } catch (e: Exception) {
                    holder.etPlaceBid?.setText("")
                    holder.buttonAcceptRide?.setText(R.string.home_screen_tv_accept)
                }
            }
            // The cursor is moved to the end of whatever text the field now holds, so typing
            // continues after the amount.
            holder.etPlaceBid?.setSelection(holder.etPlaceBid?.text!!.length)
            // Both step labels show the same percentage. For example, an incrementPercent of 10
            // shows "10%" in each.
            holder.tvDecrease?.text = homeActivity.getString(R.string.home_screen_tv_reduce_by_format, Utils.getDecimalFormat().format(info.incrementPercent) + "%")
            holder.tvIncrease?.text = homeActivity.getString(R.string.home_screen_tv_increase_by_format, Utils.getDecimalFormat().format(info.incrementPercent) + "%")
        } else {
            holder.llPlaceBid?.visibility = View.GONE
            holder.buttonAcceptRide?.setText(R.string.home_screen_tv_accept)
            holder.buttonAcceptRide?.visibility = View.VISIBLE
            holder.tvCancelRide?.visibility = View.VISIBLE
        }
        if (info.estimatedTripDistance > 0.0) {
            holder.textViewEstimatedTripDistance?.visibility = View.VISIBLE
            // The trip distance is scaled by the user's distance-unit factor, unlike estimatedDist
            // above.
            holder.textViewEstimatedTripDistance?.text = homeActivity.getString(R.string.home_screen_tv_estimated_distance_format, Utils.getDecimalFormat().format(info.estimatedTripDistance * UserData.getDistanceUnitFactor(homeActivity, false)))
        } else {
            holder.textViewEstimatedTripDistance?.visibility = View.GONE
        }
        homeActivity.setPickupTime(info, holder.tvPickupTime)
        holder.relative?.setOnClickListener {
            try {
                if (DriverScreenMode.D_INITIAL == HomeActivity.driverScreenMode) {
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // position is captured at bind time, and the size checks cover a list that has shrunk
        // since. When no bid entry exists, initialBidValue.toString() is sent instead.
        holder.buttonAcceptRide?.setOnClickListener {
            if (customerInfos != null && customerInfos!!.size > position) {
                var dec: String = customerInfos!![position].initialBidValue.toString()
                if (bidValues != null && bidValues!!.size > position) {
                    dec = bidValues!![position]
                }
                homeActivity.acceptRideClick(customerInfos!![position], dec)
            }
        }
        // In tour mode the tour API is called with the tour response's engagement id instead of
        // rejecting this row's request.
        holder.tvCancelRide?.setOnClickListener {
            try {
                if (homeActivity.isTourFlag) {
                    homeActivity.tourCompleteApi("2", homeActivity.tourResponseModel.responses.requestResponse.engagementId.toString(), 1)
                } else {
                    // The event name carries the row index. For example, the first row logs
                    // "ride_received_0_no".
                    MyApplication.getInstance().logEvent("ride_received_" + position + "_no", null)
                    val currentCustomerInfo = customerInfos!![position]
                    homeActivity.rejectRequestFuncCall(currentCustomerInfo)
                    FlurryEventLogger.event("Ride cancelled")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both step buttons call modifyBidValue with this bind's position; only the direction
        // differs.
        holder.llMinus?.setOnClickListener { v -> modifyBidValue(v, false, position) }
        // The upper limit is driver_max_bid_multiplier (default 4) times initialBidValue. It is
        // checked against the bid after the step. For example, with initial 200 and steps of 20 the
        // limit is 800, and a bid of 790 cannot step to 810.
        holder.llPlus?.setOnClickListener { v -> modifyBidValue(v, true, position) }
    }

    /**
     * The step is incrementPercent of initialBidValue, not of the current bid. With initial 200
     * and 10 percent, the step is 20, so 240 moves to 260 or 220. A result of zero or below is
     * ignored, so 20 minus 20 stays 20. Parse failures are caught and leave the bid unchanged.
     */
    private fun modifyBidValue(v: View?, plus: Boolean, position: Int) {
        try {
            val info = customerInfos!![position]
            val bidValue: Double = bidValues!![position].toDouble()
            val newValue: Double
            newValue = if (plus) {
                bidValue + (info.incrementPercent / 100.0) * info.initialBidValue
            } else {
                bidValue - (info.incrementPercent / 100.0) * info.initialBidValue
            }
            // Only upward steps on reverse-bid requests are checked against the cap; downward
            // steps have no upper check.
            if (plus && info.isReverseBid) {
                val bidMultiplier: Double = Prefs.with(homeActivity).getString("driver_max_bid_multiplier", "4").toDouble()
                val maxValue = bidMultiplier * info.initialBidValue
                if (maxValue < newValue) {
                    Utils.showToast(homeActivity, homeActivity.getString(R.string.home_screen_alert_please_enter_less_value_for_bid))
                    return
                }
            }
            if (newValue > 0) {
                // The rebind writes the new amount into the field, and the watcher then stores
                // that text back into bidValues.
                bidValues!![position] = Utils.getDecimalFormatForMoney().format(newValue).toString()
                notifyDataSetChangedReq()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All fonts are taken from the Fonts helpers, using the context of textViewRequestName.
     */
    private fun setFont(holder: NewRequestViewHolder) {
        val context = holder.textViewRequestName?.context
        // If the layout has no textViewRequestName, no fonts are set and textViewDropPointCount is
        // left as it was.
        context ?: return
        holder.textViewRequestName?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.textViewVehicleName?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.textViewCustomerPickupAddress?.setTypeface(Fonts.mavenMedium(context))
        holder.textViewCustomerDropAddress?.setTypeface(Fonts.mavenMedium(context))
        holder.textViewEstimatedTripDistance?.setTypeface(Fonts.mavenRegular(context))
        holder.tvPickupTime?.setTypeface(Fonts.mavenRegular(context))
        holder.tvRequestType?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewRequestDetails?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewEstimatedDist?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewPaymentMode?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewRequestTime?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewRequestFareFactor?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.textViewDeliveryFare?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.textViewEstimatedFareValue?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewRequestDistance?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.buttonAcceptRide?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.tvCancelRide?.setTypeface(Fonts.mavenRegular(context))
        holder.tvRentalRideInfo?.setTypeface(Fonts.mavenBold(context))
        holder.textViewDropPointCount?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewDropPointCount?.visibility = View.GONE
        holder.textViewDropPoint?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.textViewDropPoint3?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewDropPoint1?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewDropPoint2?.setTypeface(Fonts.mavenRegular(context))
        holder.tvMultiDestStop?.setTypeface(Fonts.mavenRegular(context))
        holder.textViewServiceRequired.setTypeface(Fonts.mavenRegular(context))
        holder.tvCustomerNotes?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.tvTotalRidesTakenByUser?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.tvUserName?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.tvUserRatingValue?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
        holder.tvReturnTripOrNot?.setTypeface(Fonts.mavenRegular(context), Typeface.BOLD)
    }

    /**
     * The notes label prefixes whichever text comes first. With both texts present, the vendor
     * message follows a blank line under the merchant label. With only a vendor message, it takes
     * the notes label.
     */
    private fun openNotesDialog(customerNotes: String, vendorMessage: String) {
        try {
            val notesBuilder = StringBuilder()
            if (customerNotes.isNotEmpty()) {
                notesBuilder.append(HomeActivity.activity.getString(R.string.notes)).append(": ").append(customerNotes)
            }
            if (vendorMessage.isNotEmpty()) {
                if (notesBuilder.isNotEmpty()) {
                    notesBuilder.append("\n\n")
                    notesBuilder.append(HomeActivity.activity.getString(R.string.home_screen_tv_message_from_merchant))
                        .append(": ")
                } else {
                    notesBuilder.append(HomeActivity.activity.getString(R.string.notes)).append(": ")
                }
                notesBuilder.append(vendorMessage)
            }
            // The dialog uses the static HomeActivity.activity as its context, and dismissing it
            // does nothing further. Exceptions while building or showing it are only printed.
            val notesDialog = NotesDialog(HomeActivity.activity, notesBuilder.toString(), object : NotesDialog.NotesCallback {
                override fun onDismiss() {}
            })
            notesDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up every row view once per holder. The watcher stays attached for the holder's
     * lifetime and is pointed at a new row on each bind.
     */
    inner class NewRequestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until the first reverse-bid bind that is still open for bidding, then is
         * reused by that holder.
         */
        var bidIncrementAdapter: BidIncrementAdapter? = null
        val textViewRequestName: TextView? = view.findViewById(R.id.textViewRequestName)
        val textViewVehicleName: TextView? = view.findViewById(R.id.textViewVehicleName)
        /**
         * Views typed non-null here (ivPickup, ivDropAddress, ivDottedLine, viewSeparator,
         * rvBidValues, llServicesRequired and textViewServiceRequired) must exist in the layout,
         * or building the holder throws. The nullable ones may be absent and are then skipped by
         * the safe calls.
         */
        val ivPickup: ImageView = view.findViewById(R.id.ivPickup)
        val ivDropAddress: ImageView = view.findViewById(R.id.ivDropAddress)
        val ivDottedLine: ImageView = view.findViewById(R.id.ivDottedLine)
        val textViewCustomerPickupAddress: TextView? = view.findViewById(R.id.textViewCustomerPickupAddress)
        val textViewCustomerDropAddress: TextView? = view.findViewById(R.id.textViewCustomerDropAddress)
        val textViewEstimatedTripDistance: TextView? = view.findViewById(R.id.textViewEstimatedTripDistance)
        val tvPickupTime: TextView? = view.findViewById(R.id.tvPickupTime)
        val tvRequestType: TextView? = view.findViewById(R.id.tvRequestType)
        val textViewRequestDetails: TextView? = view.findViewById(R.id.textViewRequestDetails)
        val textViewEstimatedDist: TextView? = view.findViewById(R.id.textViewEstimatedDist)
        val textViewPaymentMode: TextView? = view.findViewById(R.id.textViewPaymentMode)
        val textViewRequestTime: TextView? = view.findViewById(R.id.textViewRequestTime)
        val textViewRequestFareFactor: TextView? = view.findViewById(R.id.textViewRequestFareFactor)
        val textViewDeliveryFare: TextView? = view.findViewById(R.id.textViewDeliveryFare)
        val textViewEstimatedFareValue: TextView? = view.findViewById(R.id.textViewEstimatedFareValue)
        val textViewRequestDistance: TextView? = view.findViewById(R.id.textViewRequestDistance)
        val buttonAcceptRide: TextView? = view.findViewById(R.id.buttonAcceptRide)
        val tvCancelRide: TextView? = view.findViewById(R.id.tvCancelRide)
        val imageViewDeliveryList: ImageView? = view.findViewById(R.id.imageViewDeliveryList)
        val linearLayoutRideValues: RelativeLayout? = view.findViewById(R.id.linearLayoutRideValues)
        val relative: LinearLayout? = view.findViewById(R.id.relative)
        val linearLayoutDeliveryParams: LinearLayout? = view.findViewById(R.id.linearLayoutDeliveryParams)
        val llRentalRequest: LinearLayout? = view.findViewById(R.id.llRentalRequest)
        val relativeLayoutDropPoints: RelativeLayout? = view.findViewById(R.id.relativeLayoutDropPoints)
        val driverRideTimeRl: RelativeLayout? = view.findViewById(R.id.driverRideTimeRl)
        val driverFareFactor: RelativeLayout? = view.findViewById(R.id.driverFareFactor)
        val tvRentalRideInfo: TextView? = view.findViewById(R.id.tvRentalRideInfo)
        val viewSeparator: View = view.findViewById(R.id.viewSeparator)

        val textViewDropPoint: TextView? = view.findViewById(R.id.textViewDropPoint)
        val textViewDropPoint1: TextView? = view.findViewById(R.id.textViewDropPoint1)
        val textViewDropPoint2: TextView? = view.findViewById(R.id.textViewDropPoint2)
        val textViewDropPoint3: TextView? = view.findViewById(R.id.textViewDropPoint3)
        val relativeLayoutDriverCOD: RelativeLayout? = view.findViewById(R.id.relativeLayoutDriverCOD)
        val textViewDropPointCount: TextView? = view.findViewById(R.id.textViewDropPointCount)

        val rvBidValues: RecyclerView = view.findViewById(R.id.rvBidValues)
        val progressBarRequest: CircleProgressView? = view.findViewById(R.id.progressBarRequest)
        val llPlaceBid: LinearLayout? = view.findViewById(R.id.llPlaceBid)
        val tvPlaceBid: TextView? = view.findViewById(R.id.tvPlaceBid)
        val etPlaceBid: PrefixedEditText? = view.findViewById(R.id.etPlaceBid)
        /**
         * One watcher per holder. Its position is reset in each onBindViewHolder call.
         */
        val myCustomEditTextListener: MyCustomEditTextListener = MyCustomEditTextListener()
        val llMinus: LinearLayout? = view.findViewById(R.id.llMinus)
        val llPlus: LinearLayout? = view.findViewById(R.id.llPlus)
        val tvDecrease: TextView? = view.findViewById(R.id.tvDecrease)
        val tvIncrease: TextView? = view.findViewById(R.id.tvIncrease)
        val tvMultiDestStop: TextView? = view.findViewById(R.id.tvMultiDestStop)
        val tvCustomerNotes: TextView? = view.findViewById(R.id.tvCustomerNotes)
        val llServicesRequired: LinearLayout = view.findViewById(R.id.llServicesRequired)
        val textViewServiceRequired: TextView = view.findViewById(R.id.textViewServiceRequired)
        var tvTotalRidesTakenByUser: TextView? = view.findViewById(R.id.tvTotalRidesTakenByUser)
        var tvUserName: TextView? = view.findViewById(obvalin.agent.sdk.R.id.tvUserName)
        var tvUserRatingValue: TextView? = view.findViewById(R.id.tvUserRatingValue)
        val tvReturnTripOrNot: TextView? = view.findViewById(R.id.tvReturnTripOrNot)

        init {
            // The watcher is added once here and never removed, so it also sees text set by
            // binding, not only what the driver types.
            etPlaceBid?.addTextChangedListener(myCustomEditTextListener)
        }
    }

    /**
     * Returns the adapter's own list object, so callers see and share later changes made by
     * setResults.
     */
    val customerInfoList: ArrayList<CustomerInfo>?
        get() = customerInfos

    inner class MyCustomEditTextListener : TextWatcher {
        /**
         * Starts at 0 until the first bind calls updatePosition.
         */
        private var position = 0
        fun updatePosition(position: Int) {
            this.position = position
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        /**
         * Every change, including setText during binding, overwrites the entry at the last bound
         * position with the raw text. Parsing happens later in onBindViewHolder and
         * modifyBidValue, which both catch failures.
         */
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (bidValues != null) {
                bidValues!![position] = charSequence.toString()
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }
}
