/*
 * Extension getters like the authorization layout's, each one a fresh findViewById on every
 * access. llBack, tvLogout, tvDisclosureHeader, webDocument and pbWebLoader repeat names from that
 * file in another package, so a screen's import decides which declaration it uses. Both look up
 * the same ids.
 */
package kotlinx.android.synthetic.main.activity_tkn_disclosure

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import obvalin.agent.sdk.R

/*
 * The views of layout activity_tkn_disclosure, as the synthetic imports of the background-check
 * and disclosure screens name them.
 */
val Activity.btnNext: Button get() = findViewById(R.id.btnNext)
val Activity.cbDisclosure: CheckBox get() = findViewById(R.id.cbDisclosure)
val Activity.llBack: LinearLayout get() = findViewById(R.id.llBack)
val Activity.tvLogout: TextView get() = findViewById(R.id.tvLogout)
val Activity.tvDisclosureHeader: TextView get() = findViewById(R.id.tvDisclosureHeader)
val Activity.webDocument: WebView get() = findViewById(R.id.webDocument)
val Activity.pbWebLoader: ProgressBar get() = findViewById(R.id.pbWebLoader)
