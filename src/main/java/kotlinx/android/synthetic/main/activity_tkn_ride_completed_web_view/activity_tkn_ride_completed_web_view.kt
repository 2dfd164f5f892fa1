package kotlinx.android.synthetic.main.activity_tkn_ride_completed_web_view

import android.app.Activity
import android.widget.TextView
import obvalin.agent.sdk.R

/*
 * The views of layout activity_tkn_ride_completed_web_view that the ride-completed screen's
 * synthetic import names.
 */
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
