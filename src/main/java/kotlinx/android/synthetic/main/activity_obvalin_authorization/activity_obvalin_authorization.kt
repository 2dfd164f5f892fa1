/*
 * Each property is an extension getter that calls findViewById on every access, with no caching,
 * so repeated use repeats the lookup. The platform-typed result is checked against the declared
 * non-null type, so an id missing from the activity's current layout throws at the getter.
 */
package kotlinx.android.synthetic.main.activity_obvalin_authorization

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import obvalin.agent.sdk.R
import obvalin.plugin.MaterialEditText

/*
 * The views of layout activity_obvalin_authorization, as the authorization screen's synthetic
 * import names them.
 */
val Activity.metSignature: MaterialEditText get() = findViewById(R.id.metSignature)
/**
 * findViewById casts to the declared type, so a view of another class under this id throws
 * ClassCastException.
 */
val Activity.metSSN: MaterialEditText get() = findViewById(R.id.metSSN)
val Activity.tvSSNLabel: TextView get() = findViewById(R.id.tvSSNLabel)
val Activity.tvSSNDescription: TextView get() = findViewById(R.id.tvSSNDescription)
val Activity.tvSignatureLabel: TextView get() = findViewById(R.id.tvSignatureLabel)
val Activity.tvDisclosureHeader: TextView get() = findViewById(R.id.tvDisclosureHeader)
val Activity.cbAuthorization: CheckBox get() = findViewById(R.id.cbAuthorization)
val Activity.tvElectronicSignature: TextView get() = findViewById(R.id.tvElectronicSignature)
val Activity.btnSubmit: Button get() = findViewById(R.id.btnSubmit)
val Activity.llBack: LinearLayout get() = findViewById(R.id.llBack)
val Activity.tvLogout: TextView get() = findViewById(R.id.tvLogout)
val Activity.webDocument: WebView get() = findViewById(R.id.webDocument)
val Activity.pbWebLoader: ProgressBar get() = findViewById(R.id.pbWebLoader)
