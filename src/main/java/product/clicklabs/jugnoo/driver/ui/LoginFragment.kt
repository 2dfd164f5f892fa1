/*
 * Runs the login screen. When the view is created, it wires the phone field, the login button and
 * a long press on the title, then asks the server for languages. If a stored access token exists,
 * it logs in with it at once. The language answer picks the saved locale, or else the first one
 * offered, and fetches its texts through LocaleFetcherUtil with a LanguageFetchCallback. Both
 * login paths go through call, which adds the default params, shows a loading dialog and hands the
 * answer to NotpLoginCallback. An export in changeServerLinkPopup ends in newFileIntent and
 * createFile, which write fileData to the file the driver picks.
 */
package product.clicklabs.jugnoo.driver.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.MyApplication
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.datastructure.DriverDebugOpenMode
import product.clicklabs.jugnoo.driver.restring.LocaleFetcherUtil
import product.clicklabs.jugnoo.driver.retrofit.RestClient
import product.clicklabs.jugnoo.driver.ui.models.DriverLanguageResponse
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * The driver's login with phone and password (NotpLoginCallback takes the answer), in the language
 * the driver picks from those the server offers. A stored access token logs in again at once. A
 * long press on the title asks for the debug password, which opens the server link and the export
 * of the language's texts.
 */
class LoginFragment : Fragment() {

    interface LoginListener {
        fun goToHomeScreen()
    }

    /**
     * Set in onCreateView; the other methods look up their widgets in it, and reading it before
     * then throws.
     */
    lateinit var rootView: View
    var parentActivity: Activity? = null
    /**
     * mListener stays null when the host does not implement LoginListener, because the as? cast
     * returns null instead of throwing.
     */
    var mListener: LoginListener? = null
    /** The texts being exported, kept until the driver has picked the file to write them to. */
    var fileData: String = ""

    private var languages: DriverLanguageResponse? = null
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment is created. The chosen document gets fileData as UTF-8 bytes; a
     * cancelled pick gives a null uri and writes nothing.
     */
    private val createFile = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri: Uri? ->
        uri?.let { requireContext().contentResolver.openOutputStream(it)?.use { out -> out.write(fileData.toByteArray()) } }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = activity
        mListener = context as? LoginListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_login, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView.findViewById<EditText>(R.id.edtPhoneNo).addTextChangedListener(PhoneNumberWatcher(rootView, this))
        rootView.findViewById<View>(R.id.buttonLogin).setOnClickListener { login() }
        rootView.findViewById<View>(R.id.textViewLoginTitle).setOnLongClickListener { debugPasswordPopup(); true }
        fetchLanguages()
        // A non-empty stored token skips the form: the token login starts at once, alongside the
        // language request.
        if (JSONParser.getAccessTokenPair(requireContext()).first.isNotEmpty()) {
            call(LOGIN_WITH_TOKEN)
        }
    }

    private fun fetchLanguages() {
        val params = HashMap<String, String>()
        HomeUtil.putDefaultParams(params)
        RestClient.getApiServices().getDriverLanguages(params, object : Callback<DriverLanguageResponse> {
            override fun success(response: DriverLanguageResponse, unused: Response?) {
                // The answer can arrive after the fragment has been removed; without the isAdded
                // check, requireContext would throw.
                if (!isAdded) return
                languages = response
                val saved = LocaleFetcherUtil.currentLocale(requireContext())
                // Example: a saved locale fr with languages en and fr gives fr; a saved de gives
                // en, the first; an empty or absent list gives null.
                val locale = response.languages?.firstOrNull { it.locale == saved }?.locale
                    ?: response.languages?.firstOrNull()?.locale
                // With no locale there is nothing to fetch, so the UI is set from this answer
                // straight away, which hides the spinner because the list is empty. Otherwise the
                // texts are fetched first, under a loading dialog.
                if (locale == null) setLanguageAndLoginUI(response, response.flag) else fetchLocale(response, locale)
            }

            // A failed request leaves the screen as it is; login itself does not depend on the
            // languages.
            override fun failure(error: RetrofitError?) {}
        })
    }

    private fun fetchLocale(response: DriverLanguageResponse, locale: String) {
        DialogPopup.showLoadingDialog(requireActivity(), getString(R.string.progress_wheel_tv_loading))
        LocaleFetcherUtil.fetchLocale(requireContext(), locale, LanguageFetchCallback(this, response, response.flag))
    }

    /** Shows the languages to pick from (when the answer listed them), the fetched one picked. */
    fun setLanguageAndLoginUI(response: DriverLanguageResponse, flag: Int) {
        if (!isAdded) return
        val spinner = rootView.findViewById<Spinner>(R.id.spinnerLanguage)
        val list = response.languages.orEmpty()
        // Any flag other than ACTION_COMPLETE, or an empty list, hides the spinner, so the driver
        // only picks from languages in a completed answer.
        if (flag != ApiResponseFlags.ACTION_COMPLETE.getOrdinal() || list.isEmpty()) {
            spinner.visibility = View.GONE
            return
        }
        spinner.visibility = View.VISIBLE
        // The listener is removed while the adapter and selection change, then set again.
        // onItemSelected also ignores the index already shown, so the initial selection does not
        // fetch again.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, list.map { it.name })
        val current = list.indexOfFirst { it.locale == LocaleFetcherUtil.currentLocale(requireContext()) }
        // A saved locale missing from the list gives -1, so the first entry is shown. Picking that
        // first entry then does fetch, because 0 differs from -1.
        spinner.setSelection(maxOf(current, 0), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != current) fetchLocale(response, list[position].locale)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun login() {
        val phone = rootView.findViewById<EditText>(R.id.edtPhoneNo).text.toString().trim()
        val password = rootView.findViewById<EditText>(R.id.edtPassword).text.toString()
        // The phone is trimmed but the password is taken as typed; if either is empty, an alert
        // shows and no request is sent.
        if (phone.isEmpty() || password.isEmpty()) {
            DialogPopup.alertPopup(requireActivity(), "", getString(R.string.login_screen_alert_enter_phone_and_password))
            return
        }
        call(LOGIN_WITH_PASSWORD, "phone_no" to phone, "password" to password)
    }

    private fun call(endpoint: Int, vararg fields: Pair<String, String>) {
        // The pairs become the request map, for example phone_no and password. A token login
        // passes no pairs and gets the stored token under JSONParser.KEY_ACCESS_TOKEN instead.
        val params = hashMapOf(*fields)
        if (endpoint == LOGIN_WITH_TOKEN) params[JSONParser.KEY_ACCESS_TOKEN] = JSONParser.getAccessTokenPair(requireContext()).first
        HomeUtil.putDefaultParams(params)
        val dialog = DialogPopup.showLoadingDialog(requireActivity(), getString(R.string.progress_wheel_tv_loading))
        // The same NotpLoginCallback, with this fragment and the dialog, handles both login
        // answers.
        if (endpoint == LOGIN_WITH_TOKEN) {
            RestClient.getApiServices().loginUsingAccessToken(params, NotpLoginCallback(this, dialog))
        } else {
            RestClient.getApiServices().loginUsingPassword(params, NotpLoginCallback(this, dialog))
        }
    }

    private fun debugPasswordPopup() {
        val input = EditText(requireContext())
        // Digits only, hidden while typed.
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_screen_tv_debug_password)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> DebugPasswordChecker(DriverDebugOpenMode.DEBUG, this)(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The server link to use (saved by ServerLinkSaver), and the export of the language's texts. */
    fun changeServerLinkPopup() {
        val input = EditText(requireContext())
        input.id = R.id.editTextServerLink
        // Prefilled with the link in use, so the driver edits it rather than retyping it.
        input.setText(MyApplication.getServerUrl(requireContext()))
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(input)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_screen_tv_server_link)
            .setView(layout)
            .setPositiveButton(R.string.login_screen_tv_save) { _, _ ->
                ServerLinkSaver(this, requireContext().getSharedPreferences(SERVER_LINK_PREFS, Context.MODE_PRIVATE))(input.text.toString().trim())
            }
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(R.string.login_screen_tv_export_texts, null)
            .show()
        // export: the language being shown, or (long press) the server's first language
        val export = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        // The neutral button's listeners are attached after show, because only a shown dialog has
        // its buttons; a listener set this way also keeps the dialog open when the button is
        // pressed.
        export.setOnClickListener { LocaleFetcherUtil.exportLocale(LocaleFetcherUtil.currentLocale(requireContext()), LoginExportCallback(this)) }
        export.setOnLongClickListener {
            // Does nothing when the languages have not loaded or the answer lists none.
            languages?.languages?.firstOrNull()?.let { LocaleFetcherUtil.exportLocale(it.locale, LoginExportCallbackSecond(this)) }
            true
        }
    }

    /** Asks the driver where to save a file of that name; fileData is written to it. */
    fun newFileIntent(fileName: String) {
        // fileData must be set before this is called, because the launcher writes whatever
        // fileData holds when the pick returns.
        createFile.launch(fileName)
    }

    companion object {
        const val SERVER_LINK_PREFS = "server_link"
        /**
         * The two modes of call; any value other than LOGIN_WITH_TOKEN goes to the password login.
         */
        private const val LOGIN_WITH_PASSWORD = 0
        private const val LOGIN_WITH_TOKEN = 1
    }
}
