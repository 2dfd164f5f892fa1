/*
 * Collects a rider's OTP at a shuttle stop and hands it back to the calling screen. The caller
 * builds the launch intent with `createIntent`, and `parseIntentData` reads the same "stop",
 * "rider" and "engagement_status" keys back into fields. The PIN layout copies every edit into
 * `otpInput`, and the accept button checks it against a value derived from the rider's engagement
 * id. Only a match finishes with RESULT_OK and all three extras plus "otp"; the back button
 * finishes without setting a result.
 */
package product.clicklabs.jugnoo.driver.fixedroutes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.ShuttleRideStatus
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.UtilsKt
import product.clicklabs.jugnoo.driver.widgets.PinEditTextLayout

import production.pickupbarbodas.driver.R

class ShuttleOTPActivity : BaseFragmentActivity(), View.OnClickListener {

    /**
     * Stays null if the launch intent lacked the extra; the accept handler then shows an error
     * toast instead of returning a result.
     */
    private var rider: Riders? = null
    private var stop: Stops? = null
    /**
     * Used as the default when the intent has no "engagement_status", and returned unchanged in
     * the result.
     */
    private var engagementStatus: Int = ShuttleRideStatus.STARTED.type
    /**
     * Holds whatever is typed so far, including a partial PIN, because the listener ignores the
     * `complete` flag.
     */
    private var otpInput: String = ""
    private var pinEditTextLayout: PinEditTextLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shuttle_otp)
        Utils.setStatusBarColor(R.color.white, this)
        parseIntentData(intent)
        setToolbar()
        setOtpEditText()
        setClickListeners()
    }

    private fun setOtpEditText() {
        pinEditTextLayout = PinEditTextLayout(findViewById<LinearLayout>(R.id.llEditText)) { otp, complete ->
            otpInput = otp
        }
        pinEditTextLayout?.setTypeface(Fonts.mavenMedium(this))
        // Requests focus 200 ms later through a post on the PIN container, instead of directly
        // during `onCreate`.
        findViewById<LinearLayout>(R.id.llEditText).postDelayed({
            pinEditTextLayout?.requestFocus()
        }, 200)
    }

    private fun setClickListeners() {
        findViewById<Button>(R.id.shuttle_request_btn_accept).setOnClickListener {
            // The checks run in a fixed order: missing extras, then an empty entry, then a
            // mismatch. Each one shows a toast and returns, so the screen stays open for another
            // try.
            if (rider == null || stop == null) {
                Utils.showToast(
                    this,
                    getString(R.string.alert_some_error_occurred_please_retry)
                )
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(otpInput)) {
                Utils.showToast(
                    this,
                    getString(R.string.shuttle_otp_screen_tv_please_enter_otp_of_customer)
                )
                return@setOnClickListener
            }
            // The expected code comes from `UtilsKt.getOtpFromEngagementId` applied to the rider's
            // engagement id and is compared case-insensitively. An incomplete entry simply fails
            // this comparison.
            if (!UtilsKt.getOtpFromEngagementId(rider!!.engagementId.toString())
                    .equals(otpInput, true)
            ) {
                Utils.showToast(
                    this,
                    getString(R.string.shuttle_otp_screen_tv_invalid_otp)
                )
                return@setOnClickListener
            }
            // Uses the same keys as `createIntent`, plus "otp", so the caller can read the result
            // with the names it used to launch this screen.
            val intent: Intent = Intent()
            intent.putExtra("stop", stop as java.io.Serializable?)
            intent.putExtra("rider", rider)
            intent.putExtra("engagement_status", engagementStatus)
            intent.putExtra("otp", otpInput)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun parseIntentData(intent: Intent) {
        // The nullable casts give null when an extra is absent. A missing status keeps the STARTED
        // default set on the field.
        stop = intent.getSerializableExtra("stop") as Stops?
        rider = intent.getSerializableExtra("rider") as Riders?
        engagementStatus = intent.getIntExtra("engagement_status", engagementStatus)
    }


    private fun setToolbar() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.topRl).findViewById<AppCompatTextView>(R.id.title).text =
            getString(R.string.shuttle_otp_screen_tv_enter_otp)
        findViewById<RelativeLayout>(R.id.topRl)
            .findViewById<AppCompatTextView>(R.id.title).typeface = Fonts.mavenMedium(this)
    }


    /**
     * Finishing without `setResult` gives the caller RESULT_CANCELED and no data.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backBtn -> {
                finish()
            }
        }
    }

    companion object {
        /**
         * `stop` is cast to Serializable so the Serializable overload of `putExtra` is chosen. The
         * keys here must stay in step with `parseIntentData`.
         */
        fun createIntent(
            context: Context,
            stop: Stops,
            rider: Riders,
            engagementStatus: Int
        ): Intent {
            return Intent(context, ShuttleOTPActivity::class.java)
                .putExtra("stop", stop as java.io.Serializable)
                .putExtra("rider", rider)
                .putExtra("engagement_status", engagementStatus)
        }
    }
}
