/*
 * Runs the screen where a fleet user registers, views, edits or deletes a payout bank account and
 * its identity details. onCreate binds views, sets localised labels, reads intent extras and the
 * bundled country list, then builds the spinners. When the cached fleet info says bank info is no
 * longer required, the account counts as registered: current details are fetched, the form is
 * filled, and extra fields the server lists as needed are rendered. Submit validates the form,
 * then either registers a new account or, for a registered one, uploads a picked verification
 * document if there is one and then posts the edited details. The kycDetails field is the shared
 * model: custom field views write into it through the listener callbacks, validation reads it, and
 * the update request is built by serialising it to JSON and pruning keys.
 */
package obvalin.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Constants.StripeField;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.StripeCustomFieldAddress;
import obvalin.customview.StripeCustomFieldAddressField;
import obvalin.customview.StripeCustomFieldDocument;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.dialog.ProgressDialog;
import obvalin.fragment.picker.DatePickerFragment;
import obvalin.listener.OnStripListener;
import obvalin.model.FleetInfo;
import obvalin.model.UniversalPojo;
import obvalin.model.kycdetails.Address;
import obvalin.model.kycdetails.KycDetails;
import obvalin.model.kycdetails.StripeCountry;
import obvalin.model.kycdetails.StripeCustomField;
import obvalin.model.kycdetails.Verification;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.DocumentUtils;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.TextUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

import static obvalin.utility.TextUtils.isNotEmpty;

/**
 * Handles view clicks, date picker results, and the OnStripListener callbacks through which the
 * rendered custom field views report edited values and uploaded document paths.
 */
public final class StripeActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {

    /**
     * Used as the log tag and also as the fragment tag when the date picker is shown.
     */
    private String TAG = StripeActivity.class.getName();

    /**
     * Spinner positions in the account type list; they must match the order in which setAdapters
     * adds the individual and company entries.
     */
    private  int INDIVIDUAL = 0;
    private  int COMPANY = 1;

    /**
     * isFromSideMenu decides whether the back button is shown and whether onBackPressed closes the
     * screen; isRegistered starts from cached fleet info and is reset to false when the details
     * fetch fails with the account-not-found status code.
     */
    private boolean isFromSideMenu, isRegistered;
    private MaterialEditText metFirstName, metLastName, metAccountNumber, metBusinessName, metTaxId, metRoutingNumber;
    private TextView tvDateOfBirth, tvCountryLabel, tvCurrencyLabel, tvDateOfBirthLabel, tvAccountTypeabel, tvJobStatus;
    private AppCompatCheckBox cbStripeTnC;
    /**
     * Set from the country spinner's selection; sent as bank_account_country on registration and
     * written into the bank details on update.
     */
    private String selectedCountryCode;
    /**
     * Comma-split currencies of the selected country, rebuilt on every country selection; the
     * currency spinner's positions index into it.
     */
    private String[] currencyList;
    /**
     * Parsed from the bundled asset in getCountryCodes; its indexes line up with the country
     * spinner's positions, so both must come from the same list.
     */
    private ArrayList<StripeCountry> stripeCountries;
    /**
     * Date of birth, with month zero-based as in Calendar and the picker; every request adds 1 to
     * month. All three stay 0 until a date is loaded or picked.
     */
    private int day, month, year;
    /**
     * Null until getStripeDetailsFleet succeeds, so it is only filled for registered accounts;
     * most methods return early while it is null.
     */
    private KycDetails kycDetails;
    private FleetInfo fleetInfo;
    private Button btnSubmit;
    private LinearLayout llBack, llStripeTnc, llRequiredFields;
    private TextView tvStripeTitle, tvCountryValue, tvCurrencyValue, tvAccountTypeValue;
    private TextView tvSkip;
    private Spinner spnCountry, spnCurrency, spnAccountType;
    /**
     * 0 shows a skip link, 1 shows a history link, and any other value hides the link; it defaults
     * to 2 when the intent has no extras.
     */
    private int buttonType;
    private ScrollView scrollView;
    /**
     * Created in setStrings and recreated in onRequestPermissionsResult if missing; it holds the
     * camera or gallery image that gets compressed for upload.
     */
    private ImageUtils imageUtils;
    /**
     * The document field built in addRequiredFields, set only when the server lists the document
     * as needed; its view receives files from the picker and camera results.
     */
    private StripeCustomField stripeCustomField;
    private ImageView ivDelete;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tkn_stripe);
        initView();
        setStrings();
        setData();
        setAdapters();
    }

    /**
     * Required inputs get the asterisk only in their hint, while the floating label shows the
     * plain text.
     */
    private void setStrings() {
        setTermsAndConditions();
        // Html.fromHtml is needed because the asterisk from Utils is appended as markup.
        metFirstName.setHint(Html.fromHtml(Restring.getString(this, R.string.first_name) + Utils.getAsterisk()));
        metFirstName.setFloatingLabelText(Restring.getString(this, R.string.first_name));
        metLastName.setHint(Html.fromHtml(Restring.getString(this, R.string.last_name) + Utils.getAsterisk()));
        metLastName.setFloatingLabelText(Restring.getString(this, R.string.last_name));
        tvDateOfBirthLabel.setText(Html.fromHtml(Restring.getString(this, R.string.date_of_birth) + Utils.getAsterisk()));
        tvCountryLabel.setText(Restring.getString(this, R.string.country));
        tvCurrencyLabel.setText(Restring.getString(this, R.string.currency));
        metAccountNumber.setHint(Html.fromHtml(Restring.getString(this, R.string.account_number) + Utils.getAsterisk()));
        metAccountNumber.setFloatingLabelText(Restring.getString(this, R.string.account_number));
        metBusinessName.setHint(Html.fromHtml(Restring.getString(this, R.string.business_name) + Utils.getAsterisk()));
        metBusinessName.setFloatingLabelText(Restring.getString(this, R.string.business_name));
        metTaxId.setHint(Html.fromHtml(Restring.getString(this, R.string.business_tax_id) + Utils.getAsterisk()));
        metTaxId.setFloatingLabelText(Restring.getString(this, R.string.business_tax_id));
        tvAccountTypeabel.setText(Restring.getString(this, R.string.account_type));
        ((TextView) findViewById(R.id.tvBankDetailsLabel)).setText(R.string.bank_details);

        tvStripeTitle.setText(Restring.getString(this, R.string.stripe_connect));
        btnSubmit.setText(Restring.getString(this, R.string.submit));

        // Created here rather than in initView; the document upload paths rely on it being
        // present.
        imageUtils = new ImageUtils(this);
    }

    /**
     * Builds "agree text + space + clickable terms + period" in one TextView, with the whole terms
     * string as a single clickable span.
     */
    private void setTermsAndConditions() {
        SpannableString span1 = new SpannableString(Restring.getString(this, R.string.terms_and_conditions).trim());
        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the terms opens the provider's privacy page outside the app through
                // Utils.
                Utils.redirectUserToUrl(StripeActivity.this, "https://stripe.com/us/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the span but drops its underline.
                ds.setUnderlineText(false);
            }
        }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvStripeTnC = findViewById(R.id.tvStripeTnc1);
        tvStripeTnC.setText(Restring.getString(this, R.string.i_agree_to_stripe));
        tvStripeTnC.append(" ");
        tvStripeTnC.append(span1);
        tvStripeTnC.append(".");
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvStripeTnC.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the text from flashing a highlight colour when the link is tapped.
        tvStripeTnC.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Binds every view field; it must run before any other setup step because they all dereference
     * these fields.
     */
    private void initView() {
        tvDateOfBirth = findViewById(R.id.tvDateOfBirth);
        RelativeLayout rlDateOf = findViewById(R.id.rlDateOf);
        spnCountry = findViewById(R.id.spnCountry);
        spnCurrency = findViewById(R.id.spnCurrency);
        tvCountryValue = findViewById(R.id.tvCountryValue);
        tvCurrencyValue = findViewById(R.id.tvCurrencyValue);
        RelativeLayout rlCountryParent = findViewById(R.id.rlCountryParent);
        RelativeLayout rlCurrencyParent = findViewById(R.id.rlCurrencyParent);

        llBack = findViewById(R.id.llBack);

        tvStripeTitle = findViewById(R.id.tvStripeTitle);
        llStripeTnc = findViewById(R.id.llStripeTnc);

        metAccountNumber = findViewById(R.id.metAccountNumber);
        tvSkip = findViewById(R.id.tvSkip);
        cbStripeTnC = findViewById(R.id.cbStripeTnC);
        spnAccountType = findViewById(R.id.spnAccountType);
        tvAccountTypeValue = findViewById(R.id.tvAccountTypeValue);
        RelativeLayout rlAccountParent = findViewById(R.id.rlAccountParent);
        metBusinessName = findViewById(R.id.metBusinessName);
        metRoutingNumber = findViewById(R.id.metRoutingNumber);
        metTaxId = findViewById(R.id.metTaxId);
        btnSubmit = findViewById(R.id.btnSubmit);
        metFirstName = findViewById(R.id.metFirstName);
        metLastName = findViewById(R.id.metLastName);
        llRequiredFields = findViewById(R.id.llRequiredFields);
        tvCountryLabel = findViewById(R.id.tvCountryLabel);
        tvCurrencyLabel = findViewById(R.id.tvCurrencyLabel);
        tvDateOfBirthLabel = findViewById(R.id.tvDateOfBirthLabel);
        tvAccountTypeabel = findViewById(R.id.tvAccountTypeabel);
        tvJobStatus = findViewById(R.id.tvJobStatus);
        ivDelete = findViewById(R.id.ivDelete);

        // The country is chosen in code, from the fleet's or the server's country, so both the row
        // and the spinner are disabled for the user.
        rlCountryParent.setEnabled(false);
        spnCountry.setEnabled(false);

        // Registers this activity as the click handler for every tappable row and button; onClick
        // dispatches on the view id.
        Utils.setOnClickListener(this, ivDelete, rlDateOf, rlCountryParent, rlCurrencyParent, tvSkip, llBack, llStripeTnc,
                rlAccountParent, btnSubmit);
    }

    /**
     * Reads navigation extras, decides whether the account is registered, loads the country list,
     * and then either fetches existing details or prepares the empty registration form.
     */
    private void setData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With extras, fleetInfo comes from the parcel; without them it falls back to the app
            // manager's copy and buttonType 2, which hides the skip link.
            fleetInfo = bundle.getParcelable(FleetInfo.class.getName());
            isFromSideMenu = bundle.getBoolean("is_from_side_menu");
            buttonType = bundle.getInt("button_type");
        } else {
            fleetInfo = getAppManager().getFleetInfo();
            buttonType = 2;
        }
        // Always read from the app manager's fleet info, even when extras carried their own
        // fleetInfo; "bank info not required" means an account already exists.
        isRegistered = !getAppManager().getFleetInfo().isBankInfoRequired();
        llBack.setVisibility(isFromSideMenu ? View.VISIBLE : View.GONE);

        // Must run before setAdapters, which iterates stripeCountries.
        getCountryCodes();

        if (buttonType == 0) {
            tvSkip.setText(Restring.getString(this, R.string.skip_text));
        } else if (buttonType == 1) {
            tvSkip.setText(Restring.getString(this, R.string.history));
        } else {
            tvSkip.setVisibility(View.GONE);
        }

        if(isRegistered) {
            ivDelete.setVisibility(View.VISIBLE);
        }

        // Registered accounts load their current details from the server; unregistered ones show
        // the terms row and hide the status label and delete button.
        if (isRegistered) {
            getStripeDetailsFleet();
        } else {
            llStripeTnc.setVisibility(View.VISIBLE);
            Utils.setVisibility(View.GONE, tvJobStatus, ivDelete);
        }
    }

    /**
     * Fills the form from server details; a null result calls onBackPressed, which only closes the
     * screen when it was opened from the side menu.
     */
    private void updateData(KycDetails kycDetails) {
        if (kycDetails == null) {
            onBackPressed();
            return;
        }

        Calendar mCalendar = Calendar.getInstance();
        year = kycDetails.getLegalEntity().getDob().getYear();
        // The server's month is 1-based and Calendar's is 0-based: a server month of 3 is stored
        // as 2, and requests add 1 back to send 3.
        month = kycDetails.getLegalEntity().getDob().getMonth() - 1;
        day = kycDetails.getLegalEntity().getDob().getDay();
        mCalendar.set(year, month, day);
        final String datefortv = DateUtils.getInstance().getFormattedDate(mCalendar.getTime(), Dependencies.getDateFormat(this), Dependencies.getLocale(this));

        tvDateOfBirth.setText(datefortv);
        // Once a date is shown the label drops its required asterisk, as onDateSet also does.
        if (TextUtils.isNotEmpty(datefortv)) {
            tvDateOfBirthLabel.setText(Html.fromHtml(Restring.getString(this, R.string.date_of_birth)));
        } else {
            tvDateOfBirthLabel.setText(Html.fromHtml(Restring.getString(this, R.string.date_of_birth) + Utils.getAsterisk()));
        }

        metFirstName.setText(kycDetails.getLegalEntity().getFirstName());
        metLastName.setText(kycDetails.getLegalEntity().getLastName());
        // Country codes are matched case-insensitively; with no match the spinner keeps its
        // earlier selection. Selecting fires the country listener, which rebuilds the currency
        // list.
        for (int i = 0; i < stripeCountries.size(); i++) {
            if (stripeCountries.get(i).getCode().equalsIgnoreCase(kycDetails.getBankDetails().getCountry())) {
                spnCountry.setSelection(i);
                break;
            }
        }


        metRoutingNumber.setText(kycDetails.getBankDetails().getRoutingNumber());
        // Only the account number suffix from the server is shown, behind a mask; for "1234" the
        // field reads "XXXX-XXXX-XXXX-1234", and later code strips X and '-' to get "1234" back
        // for comparison.
        metAccountNumber.setText("XXXX-XXXX-XXXX-" + kycDetails.getBankDetails().getAccountNumber());
        // Any type other than "individual" is treated as a company, which also fills the business
        // name.
        if (kycDetails.getLegalEntity().getType().equals("individual")) {
            spnAccountType.setSelection(INDIVIDUAL);
        } else {
            spnAccountType.setSelection(COMPANY);
            metBusinessName.setText(kycDetails.getLegalEntity().getBusinessName());
            // For a registered company with a non-zero tax id on file the tax id input is hidden,
            // so validate skips it; otherwise it is shown with the stored value.
            if(isRegistered && kycDetails.getLegalEntity().getTaxId() != 0) {
                metTaxId.setVisibility(View.GONE);
            } else {
                metTaxId.setVisibility(View.VISIBLE);
                metTaxId.setText(Utils.assign(String.valueOf(kycDetails.getLegalEntity().getTaxId())));
            }
        }
        // updateStatus reads the server's verification status, so it must run before the
        // verification object is replaced on the next line.
        updateStatus();
        // A new Verification replaces the server's, so the document and documentBack values used
        // by submit come only from what the user picks on this screen.
        kycDetails.getLegalEntity().setVerification(new Verification());
    }

    /**
     * Copies the server's verification status into the cached fleet info, persists it, and shows
     * it as a coloured label.
     */
    private void updateStatus() {
        if (kycDetails == null) {
            return;
        }
        if (getAppManager().getFleetInfo() != null) {
            // Persisting here keeps the saved fleet info's status in step with the server;
            // fleetInfo is refreshed too, so the skip and history links pass on the updated copy.
            getAppManager().getFleetInfo().getStripeDetails().setStatus(kycDetails.getLegalEntity().getVerification().getStatus());
            Dependencies.saveFleetInfo(getApplicationContext(), getAppManager().getFleetInfo());
            fleetInfo = getAppManager().getFleetInfo();
        }
        tvJobStatus.setVisibility(isRegistered ? View.VISIBLE : View.GONE);
        // The label text and its colour come from one lookup of the status value in
        // Constants.StripeAccountStatus.
        tvJobStatus.setText(Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails.getLegalEntity().getVerification().getStatus()).label);
        tvJobStatus.setTextColor(ContextCompat.getColor(this, Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails.getLegalEntity().getVerification().getStatus()).colorCode));
    }

    /**
     * Builds the country and account type spinners and their listeners; the currency spinner gets
     * its adapter only when a country is selected.
     */
    private void setAdapters() {
        ArrayList<String> countries = new ArrayList<>();
        for (StripeCountry countryPojo : stripeCountries) {
            // Each entry reads "Name (CODE)", for example "France (FR)", in the same order as
            // stripeCountries.
            countries.add(countryPojo.getName() + " (" + countryPojo.getCode() + ")");
        }
        ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(this, R.layout.layout_kyc_spinner_item, countries);
        spnCountry.setAdapter(adapterCountries);
        // Starts on the last country; unregistered screens move it to the fleet's country at the
        // end of this method, and registered ones move it in updateData.
        spnCountry.setSelection(countries.size() - 1);
        ArrayList<String> accountTypes = new ArrayList<>();
        // Index 0 is individual and index 1 is company, matching the INDIVIDUAL and COMPANY
        // constants.
        accountTypes.add(Restring.getString(this, R.string.individual));
        accountTypes.add(Restring.getString(this, R.string.company));
        ArrayAdapter<String> adapterAccountTypes = new ArrayAdapter<>(this, R.layout.layout_kyc_spinner_item, accountTypes);
        spnAccountType.setAdapter(adapterAccountTypes);

        spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a country rebuilds the currency adapter from that country's
                // comma-separated currencies and records the code used in requests.
                tvCountryValue.setText(stripeCountries.get(i).getName());
                currencyList = stripeCountries.get(i).getCurrencies().split(",");
                selectedCountryCode = stripeCountries.get(i).getCode();
                spnCurrency.setAdapter(new ArrayAdapter<>(StripeActivity.this, R.layout.layout_kyc_spinner_item, currencyList));
                // The preferred currency is the server's bank currency when details are loaded and
                // non-empty, otherwise the fleet's configured currency.
                String currency = kycDetails == null || Utils.isEmpty(kycDetails.getBankDetails().getCurrency()) ? getAppManager().getFleetInfo().getStripeDetails().getCurrency() : kycDetails.getBankDetails().getCurrency();
                // Case-insensitive match: with currencies "eur,usd" and a preferred "USD" the
                // spinner moves to index 1; with no match it stays on the adapter's first entry.
                for (int j = 0; j < currencyList.length; j++) {
                    if (currencyList[j].equalsIgnoreCase(currency)) {
                        spnCurrency.setSelection(j);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tvAccountTypeValue.setText(accountTypes.get(i));
                // Individual hides both business inputs; company shows them, then the branch below
                // decides whether the tax id stays visible.
                Utils.setVisibility(i == 0 ? View.GONE : View.VISIBLE, metBusinessName, metTaxId);
                if (i == 0) {
                    Utils.setVisibility(View.GONE, metBusinessName, metTaxId);
                } else {
                    // A registered company whose details are missing or carry a non-zero tax id
                    // does not need the tax id again, so it is hidden and validate skips it;
                    // otherwise the input is shown and cleared.
                    if(isRegistered && (kycDetails == null || kycDetails.getLegalEntity().getTaxId() != 0)) {
                        metTaxId.setVisibility(View.GONE);
                    } else {
                        metTaxId.setVisibility(View.VISIBLE);
                        metTaxId.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a position from an adapter built for a different
                // currency list.
                if (currencyList != null && currencyList.length > position) {
                    tvCurrencyValue.setText(currencyList[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // For a new registration the country follows the fleet's configured country, matched
        // case-insensitively by code.
        if (!isRegistered) {
            String stripeCountry = getAppManager().getFleetInfo().getStripeDetails().getCountry();
            for (int i = 0; i < stripeCountries.size(); i++) {
                if (stripeCountries.get(i).getCode().equalsIgnoreCase(stripeCountry)) {
                    spnCountry.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Fetches the account's current details; the second resolver argument is the same flag that
     * updateStripeDetailsFleet passes as showProgress.
     */
    private void getStripeDetailsFleet() {

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("access_token", Dependencies.getAccessToken(this));
        RestClient.getApiInterface(this).getStripeDetailsFleet(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                KycDetails kycDetails = (KycDetails) commonResponse.toResponseModel(KycDetails.class);
                // The field is set before updateData so the country listener, fired by
                // updateData's selection, reads the server's currency.
                StripeActivity.this.kycDetails = kycDetails;
                // The terms row is only for first registration, so it is hidden once details
                // exist.
                llStripeTnc.setVisibility(View.GONE);
                updateData(kycDetails);
                if (kycDetails == null) {
                    return;
                }
                // Runs after updateData has set the field, because addRequiredFields returns early
                // when kycDetails is null.
                addRequiredFields(kycDetails.getFieldsNeeded());
            }

            @Override
            public void failure(APIError error) {
                // This status code means there is no account to show, so the screen switches to
                // the registration form and submit will register.
                if (error.getStatusCode() == Codes.StatusCode.STRIPE_ERROR_MESSAGE.getStatusCode()) {
                    isRegistered = false;
                    llStripeTnc.setVisibility(View.VISIBLE);
                    tvJobStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True when any given string equals any list item, ignoring case; a null or empty list gives
     * false. For list ["A","b"] and argument "B" the result is true.
     */
    private boolean isListContains(ArrayList<String> list, String... str) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Both branches give the same result; with one argument the outer loop is skipped.
        if (str.length == 1) {
            for (String item : list) {
                if (str[0].equalsIgnoreCase(item)) {
                    return true;
                }
            }
        } else {
            for (String tempString : str) {
                for (String item : list) {
                    if (tempString.equalsIgnoreCase(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Renders the extra identity inputs the server asks for into llRequiredFields, each prefilled
     * from kycDetails and flagged required only if its id is in the needed list.
     */
    private void addRequiredFields(ArrayList<String> requiredFieldsList) {
        if (kycDetails == null)
            return;
        // Clearing first means a repeated call replaces the custom fields instead of adding a
        // second copy.
        llRequiredFields.removeAllViews();
        ArrayList<StripeCustomField> addressFields = new ArrayList<>();
        ArrayList<StripeCustomField> personalAddressfields = new ArrayList<>();
        Address address = kycDetails.getLegalEntity().getAddress();
        Address personalAddress = kycDetails.getLegalEntity().getPersonalAddress();

        // The business address group is shown when the address object exists and either holds any
        // value or any of its five parts is needed; then all five inputs are added, each flagged
        // separately.
        if (address != null && (isNotEmpty(address.getCity()) || isNotEmpty(address.getLine1())
                || isNotEmpty(address.getLine2()) || isNotEmpty(address.getPostalCode())
                || isNotEmpty(address.getState()) || isListContains(requiredFieldsList, StripeField.ADDRESS_CITY.id,
                StripeField.ADDRESS_LINE_1.id, StripeField.ADDRESS_LINE_2.id, StripeField.ADDRESS_POSTAL_CODE.id, StripeField.ADDRESS_STATE.id))) {
            addressFields.add(new StripeCustomField(StripeField.ADDRESS_CITY.id, Utils.assign(address.getCity()), StripeField.ADDRESS_CITY.label,
                    isListContains(requiredFieldsList, StripeField.ADDRESS_CITY.id)));
            addressFields.add(new StripeCustomField(StripeField.ADDRESS_LINE_1.id, Utils.assign(address.getLine1()), StripeField.ADDRESS_LINE_1.label,
                    isListContains(requiredFieldsList, StripeField.ADDRESS_LINE_1.id)));
            addressFields.add(new StripeCustomField(StripeField.ADDRESS_LINE_2.id, Utils.assign(address.getLine2()), StripeField.ADDRESS_LINE_2.label,
                    isListContains(requiredFieldsList, StripeField.ADDRESS_LINE_2.id)));
            addressFields.add(new StripeCustomField(StripeField.ADDRESS_POSTAL_CODE.id, Utils.assign(address.getPostalCode()), StripeField.ADDRESS_POSTAL_CODE.label,
                    isListContains(requiredFieldsList, StripeField.ADDRESS_POSTAL_CODE.id)));
            addressFields.add(new StripeCustomField(StripeField.ADDRESS_STATE.id, Utils.assign(address.getState()), StripeField.ADDRESS_STATE.label,
                    isListContains(requiredFieldsList, StripeField.ADDRESS_STATE.id)));
        }

        // The same rule for the personal address: a null personal address object means no group,
        // even when its parts are needed.
        if (personalAddress != null && (isNotEmpty(personalAddress.getCity()) || isNotEmpty(personalAddress.getLine1())
                || isNotEmpty(personalAddress.getLine2()) || isNotEmpty(personalAddress.getPostalCode()) || isNotEmpty(personalAddress.getState())
                || isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_CITY.id, StripeField.PERSONAL_ADDRESS_LINE_1.id,
                StripeField.PERSONAL_ADDRESS_LINE_2.id, StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id, StripeField.PERSONAL_ADDRESS_STATE.id))) {
            personalAddressfields.add(new StripeCustomField(StripeField.PERSONAL_ADDRESS_CITY.id, Utils.assign(personalAddress.getCity()),
                    StripeField.PERSONAL_ADDRESS_CITY.label, isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_CITY.id)));
            personalAddressfields.add(new StripeCustomField(StripeField.PERSONAL_ADDRESS_LINE_1.id, Utils.assign(personalAddress.getLine1()),
                    StripeField.PERSONAL_ADDRESS_LINE_1.label, isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_LINE_1.id)));
            personalAddressfields.add(new StripeCustomField(StripeField.PERSONAL_ADDRESS_LINE_2.id, Utils.assign(personalAddress.getLine2()),
                    StripeField.PERSONAL_ADDRESS_LINE_2.label, isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_LINE_2.id)));
            personalAddressfields.add(new StripeCustomField(StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id, Utils.assign(personalAddress.getPostalCode()),
                    StripeField.PERSONAL_ADDRESS_POSTAL_CODE.label, isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id)));
            personalAddressfields.add(new StripeCustomField(StripeField.PERSONAL_ADDRESS_STATE.id, Utils.assign(personalAddress.getState()),
                    StripeField.PERSONAL_ADDRESS_STATE.label, isListContains(requiredFieldsList, StripeField.PERSONAL_ADDRESS_STATE.id)));
        }

        // Each address group is rendered as one block with its heading; an empty list means the
        // block is left out.
        if (!addressFields.isEmpty()) {
            StripeCustomFieldAddress stripeCustomFieldAddress = new StripeCustomFieldAddress(this);
            View view = stripeCustomFieldAddress.render(Restring.getString(this, R.string.address), addressFields);
            llRequiredFields.addView(view);
        }

        if (!personalAddressfields.isEmpty()) {
            StripeCustomFieldAddress stripeCustomFieldAddress = new StripeCustomFieldAddress(this);
            View view = stripeCustomFieldAddress.render(Restring.getString(this, R.string.personal_address), personalAddressfields);
            llRequiredFields.addView(view);
        }

        // The SSN input appears when a value is stored or the server needs it, and is flagged
        // required only in the second case.
        if (isNotEmpty(kycDetails.getLegalEntity().getSsnLast4()) || isListContains(requiredFieldsList, StripeField.SSN_LAST_4.id)) {
            StripeCustomFieldAddressField stripeCustomFieldAddressField = new StripeCustomFieldAddressField(this);
            View view = stripeCustomFieldAddressField.render(new StripeCustomField(StripeField.SSN_LAST_4.id,
                    Utils.assign(kycDetails.getLegalEntity().getSsnLast4()), StripeField.SSN_LAST_4.label,
                    isListContains(requiredFieldsList, StripeField.SSN_LAST_4.id)));
            llRequiredFields.addView(view);
        }

        // The personal ID number follows the same show-if-present-or-needed rule as the SSN input.
        if (isNotEmpty(kycDetails.getLegalEntity().getPersonalIdNumber()) || isListContains(requiredFieldsList, StripeField.PERSONAL_ID_NUMBER.id)) {
            StripeCustomFieldAddressField stripeCustomFieldAddressField = new StripeCustomFieldAddressField(this);
            View view = stripeCustomFieldAddressField.render(new StripeCustomField(StripeField.PERSONAL_ID_NUMBER.id,
                    Utils.assign(kycDetails.getLegalEntity().getPersonalIdNumber()), StripeField.PERSONAL_ID_NUMBER.label,
                    isListContains(requiredFieldsList, StripeField.PERSONAL_ID_NUMBER.id)));
            llRequiredFields.addView(view);
        }

        // The document input appears only when needed; it is kept in stripeCustomField because the
        // permission and picker results later reach it through its view.
        if (isListContains(requiredFieldsList, StripeField.DOCUMENT.id)) {
            stripeCustomField = new StripeCustomField(StripeField.DOCUMENT.id, Utils.assign(kycDetails.getLegalEntity().getVerification().getDocument()),
                    StripeField.DOCUMENT.label, isListContains(requiredFieldsList, StripeField.DOCUMENT.id));
            StripeCustomFieldDocument stripeCustomFieldDocument = new StripeCustomFieldDocument(this);
            View view = stripeCustomFieldDocument.render(imageUtils, stripeCustomField, isListContains(requiredFieldsList, StripeField.DOCUMENT.id));
            llRequiredFields.addView(view);
        }
    }

    /**
     * Posts the edited details after checking every needed custom field; showProgress is false
     * when uploadDocument already opened the progress dialog, which is why a failed check
     * dismisses it here.
     */
    private void updateStripeDetailsFleet(final boolean showProgress) {
        if (!validateCustomField()) {
            if (!showProgress) {
                ProgressDialog.dismiss();
            }
            return;
        }

        // Builds the pruned JSON request described in getUpdateRequestMap, after validation has
        // passed.
        CommonParams.Builder builder = getUpdateRequestMap();

        RestClient.getApiInterface(this).updateStripeDetailsFleet(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(this, showProgress, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                if (getAppManager().getFleetInfo() != null) {
                    // The returned status is saved into the cached fleet info so other screens see
                    // the new verification state.
                    getAppManager().getFleetInfo().getStripeDetails().setStatus(universalPojo.getStatus());
                    Dependencies.saveFleetInfo(getApplicationContext(), getAppManager().getFleetInfo());
                }
                ProgressDialog.dismiss();
                // Whatever the server message says, the OK button leads to onBackPressed.
                new AlertDialog.Builder(StripeActivity.this)
                        .message(commonResponse.getMessage())
                        .button(Restring.getString(StripeActivity.this, R.string.ok_text))
                        .listener((pos, bnd) -> StripeActivity.this.onBackPressed())
                        .build().show();
            }

            @Override
            public void failure(APIError error) {
                ProgressDialog.dismiss();
            }
        });
    }


    /**
     * Handles the storage permission asked for the document field; only the STRIPE_PERMISSION
     * request code is acted on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageUtils imageUtils;
        switch (requestCode) {
            case Codes.Permission.STRIPE_PERMISSION:  // storage permission
                // The image helper is created here if it is missing, so later camera and gallery
                // results have one to use.
                imageUtils = this.imageUtils;
                if (imageUtils == null) {
                    imageUtils = new ImageUtils(this);
                    this.imageUtils = imageUtils;
                }
                boolean granted = true;
                // Every permission in the request must be granted; an empty results array leaves
                // granted true.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    ((StripeCustomFieldDocument) stripeCustomField.getView()).openDocumentDialog();
                } else {
                    Utils.snackBar(this, Restring.getString(this, R.string.permission_was_not_granted_text), this.getWindow().getDecorView().findViewById(android.R.id.content), Codes.SnackBarType.MESSAGE);
                }
                break;
        }
    }

    /**
     * Returns false when details are missing, when a needed custom field has no value in
     * kycDetails, or when bank data changed while the account number is still masked.
     */
    private boolean validateCustomField() {
        if (kycDetails == null) {
            return false;
        }

        ArrayList<String> stripeDetails = kycDetails.getFieldsNeeded();

        String emptyField = null;
        if (kycDetails != null) {
            // Walks the needed ids in server order and stops at the first one whose value in
            // kycDetails is empty; ids with no matching branch are ignored.
            for (String item : stripeDetails) {
                if (item.equalsIgnoreCase(Constants.StripeField.ADDRESS_CITY.id) && Utils.isEmpty(kycDetails.getLegalEntity().getAddress().getCity())) {
                    emptyField = getString(Constants.StripeField.ADDRESS_CITY.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.ADDRESS_LINE_1.id) && Utils.isEmpty(kycDetails.getLegalEntity().getAddress().getLine1())) {
                    emptyField = getString(Constants.StripeField.ADDRESS_LINE_1.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.ADDRESS_LINE_2.id) && Utils.isEmpty(kycDetails.getLegalEntity().getAddress().getLine2())) {
                    emptyField = getString(Constants.StripeField.ADDRESS_LINE_2.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.ADDRESS_POSTAL_CODE.id) && Utils.isEmpty(kycDetails.getLegalEntity().getAddress().getPostalCode())) {
                    emptyField = getString(Constants.StripeField.ADDRESS_POSTAL_CODE.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.ADDRESS_STATE.id) && Utils.isEmpty(kycDetails.getLegalEntity().getAddress().getState())) {
                    emptyField = getString(Constants.StripeField.ADDRESS_STATE.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ADDRESS_CITY.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalAddress().getCity())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ADDRESS_CITY.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ADDRESS_LINE_1.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalAddress().getLine1())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ADDRESS_LINE_1.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ADDRESS_LINE_2.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalAddress().getLine2())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ADDRESS_LINE_2.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalAddress().getPostalCode())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ADDRESS_POSTAL_CODE.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ADDRESS_STATE.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalAddress().getState())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ADDRESS_STATE.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.SSN_LAST_4.id) && Utils.isEmpty(kycDetails.getLegalEntity().getSsnLast4())) {
                    emptyField = getString(Constants.StripeField.SSN_LAST_4.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.PERSONAL_ID_NUMBER.id) && Utils.isEmpty(kycDetails.getLegalEntity().getPersonalIdNumber())) {
                    emptyField = getString(Constants.StripeField.PERSONAL_ID_NUMBER.label);
                    break;
                } else if (item.equalsIgnoreCase(Constants.StripeField.DOCUMENT.id) && Utils.isEmpty(kycDetails.getLegalEntity().getVerification().getDocument())) {
                    // The document is checked through verification.getDocument, which
                    // updateDocument sets after a successful pick.
                    emptyField = getString(Constants.StripeField.DOCUMENT.label);
                    break;
                }
            }

            // Bank data counts as changed when the unmasked account number, currency or routing
            // number differs from the server's values, compared ignoring case.
            boolean bankChanged = Utils.isEmpty(emptyField) && !(Utils.get(metAccountNumber).replace("X", "").replace("-", "")
                    .equalsIgnoreCase(kycDetails.getBankDetails().getAccountNumber())
                    && kycDetails.getBankDetails().getCurrency().equalsIgnoreCase(Utils.get(tvCurrencyValue))
                    && kycDetails.getBankDetails().getRoutingNumber().equalsIgnoreCase(Utils.get(metRoutingNumber)));

            // A change with the mask still in the field means the full number is unknown. For
            // example, server "1234" with the field "XXXX-XXXX-XXXX-1234" and the currency changed
            // from "usd" to "eur" makes bankChanged true, so the field is cleared and focused, and
            // the user must type the full number.
            if (Utils.isEmpty(emptyField) && bankChanged && Utils.get(metAccountNumber).contains("X")) {
                metAccountNumber.setText("");
                metAccountNumber.requestFocus();
                Utils.showSoftKeyboard(this, metAccountNumber);
                Utils.snackBar(this, Restring.getString(this, R.string.please_re_enter_account_number));
                return false;
            }
        }

        // The first empty needed field is reported by its label followed by the "can not be empty"
        // text.
        if (Utils.isEmpty(emptyField)) {
            return true;
        } else {
            Utils.snackBar(this, emptyField + " " + Restring.getString(this, R.string.can_not_be_empty));
            return false;
        }
    }

    /**
     * Dispatches clicks by view id; the row clicks open their spinner or the date picker.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();

        if (id == R.id.rlDateOf) {
            stvDateOfBirth();

        } else if (id == R.id.rlCountryParent) {
            spnCountry.performClick();

        } else if (id == R.id.rlCurrencyParent) {
            spnCurrency.performClick();

        } else if (id == R.id.llBack) {
            Transition.exit(this);

        } else if (id == R.id.tvSkip) {
            // The skip link passes fleetInfo on: buttonType 1 opens the history screen for a
            // result with request code 548, and buttonType 0 records the skip and goes home.
            Bundle bundle = new Bundle();
            bundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
            if (buttonType == 1) {
                Transition.transitForResult(this, StripeHistoryActivity.class, 548, bundle);
            } else if (buttonType == 0) {
                Dependencies.setStripeConnectSkipped(this, true);
                openHomeScreen();
            }

        } else if (id == R.id.rlAccountParent) {
            spnAccountType.performClick();

        } else if (id == R.id.btnSubmit) {
            // After validate: a new account registers; a registered account with no picked
            // document posts details directly; with a document it uploads first and then posts the
            // details.
            if (validate()) {
                if (!isRegistered) {
                    registerStripeAccount();
                } else {
                    if (kycDetails == null || Utils.isEmpty(kycDetails.getLegalEntity().getVerification().getDocument())) {
                        updateStripeDetailsFleet(true);
                    } else {
                        uploadDocument();
                    }
                }
                Log.e(TAG, "All Data Validated");
            }

        } else if (id == R.id.ivDelete) {
            deleteAccount();

        }
    }

    private void openHomeScreen() {
        Transition.transit(this, HomeActivity.class);
    }

    /**
     * Opens the date picker capped at today, preset to the stored date only when day, month and
     * year are all non-zero.
     */
    private void stvDateOfBirth() {
        DatePickerFragment dateFragment = new DatePickerFragment();
        dateFragment.setListener(this);
        dateFragment.setMaxDate(System.currentTimeMillis());
        if (day != 0 && month != 0 && year != 0) {
            dateFragment.setDay(day);
            dateFragment.setMonth(month);
            dateFragment.setYear(year);
        }
        dateFragment.show(getSupportFragmentManager(), TAG);

    }

    /**
     * Stores the picked date as the picker gives it, with a zero-based month, and shows it
     * formatted with the app's date format and locale.
     */
    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        tvDateOfBirth.setText(DateUtils.getInstance().getFormattedDate(calendar.getTime(), Dependencies.getDateFormat(this), Dependencies.getLocale(this)));
        // A chosen date removes the asterisk from the label.
        tvDateOfBirthLabel.setText(Html.fromHtml(Restring.getString(this, R.string.date_of_birth)));
    }

    /**
     * Reads the bundled country list asset whole and parses it with Gson into the country list.
     */
    private void getCountryCodes() {
        String json = null;
        try {
            InputStream is = getAssets().open("stripe_country.json");
            // The buffer is sized from available() and filled with one read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        stripeCountries = new Gson().fromJson(json, UniversalPojo.class).getStripeCountry();
        Utils.logRequestBody(stripeCountries);
    }

    /**
     * Checks the fixed inputs in order and reports only the first failure: first name, last name,
     * date of birth, account number, then business name, tax id and the terms box.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(metFirstName)) {
            Utils.snackBar(this, Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty));
            return false;
        } else if (TextUtils.isEmpty(metLastName)) {
            Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message));
            return false;
        } else if (TextUtils.isEmpty(tvDateOfBirth)) {
            Utils.snackBar(this, Restring.getString(this, R.string.date_of_birth_cannot_be_empty));
            return false;
        } else if (TextUtils.isEmpty(metAccountNumber)) {
            Utils.snackBar(this, Restring.getString(this, R.string.bank_details_cannot_be_empty));
            return false;
        }
        // Business name is checked only while visible; a new registration always needs it, and a
        // registered account only when the server lists it as needed.
        if (TextUtils.isEmpty(metBusinessName) && metBusinessName.getVisibility() == View.VISIBLE) {
            if(!isRegistered) {
                Utils.snackBar(this, Restring.getString(this, R.string.business_name_cannot_be_empty));
                return false;
            } else if(kycDetails != null && isListContains(kycDetails.getFieldsNeeded(), StripeField.BUSINESS_NAME.id)){
                Utils.snackBar(this, Restring.getString(this, R.string.business_name_cannot_be_empty));
                return false;
            }
        }
        // The tax id follows the same rule, checked against the server's business tax id field.
        if (TextUtils.isEmpty(metTaxId) && metTaxId.getVisibility() == View.VISIBLE) {
            if(!isRegistered) {
                Utils.snackBar(this, Restring.getString(this, R.string.tax_id_cannot_be_empty));
                return false;
            } else if(kycDetails != null && isListContains(kycDetails.getFieldsNeeded(), StripeField.BUSSINESS_TAX_ID.id)){
                Utils.snackBar(this, Restring.getString(this, R.string.tax_id_cannot_be_empty));
                return false;
            }
        }
        // The terms checkbox matters only for a first registration; for registered accounts its
        // row is hidden.
        if (!isRegistered && !cbStripeTnC.isChecked()) {
            Utils.snackBar(this, Restring.getString(this, R.string.please_agree_with_terms_and_conditions), Codes.SnackBarType.ERROR);
            return false;
        }

        return true;
    }


    /**
     * The base method is not called: the result is always set to OK, and the screen closes only
     * when it was opened from the side menu, so the first screen after login stays up.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        Utils.hideSoftKeyboard(this);
        if (isFromSideMenu) {
            Transition.exit(this);
        }
    }

    /**
     * Routes a value typed into a custom field view into the matching part of kycDetails by its
     * id, ignoring case; unknown ids, and all ids while kycDetails is null, are ignored.
     */
    @Override
    public void onCustomFieldUpdated(String stripeKey, String stripeValue) {
        Log.e(TAG, "\nStripe Key :: " + stripeKey);
        if (kycDetails != null) {
            if (stripeKey.equalsIgnoreCase(StripeField.ADDRESS_CITY.id)) {
                kycDetails.getLegalEntity().getAddress().setCity(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.ADDRESS_LINE_1.id)) {
                kycDetails.getLegalEntity().getAddress().setLine1(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.ADDRESS_LINE_2.id)) {
                kycDetails.getLegalEntity().getAddress().setLine2(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.ADDRESS_POSTAL_CODE.id)) {
                kycDetails.getLegalEntity().getAddress().setPostalCode(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.ADDRESS_STATE.id)) {
                kycDetails.getLegalEntity().getAddress().setState(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ADDRESS_CITY.id)) {
                kycDetails.getLegalEntity().getPersonalAddress().setCity(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ADDRESS_LINE_1.id)) {
                kycDetails.getLegalEntity().getPersonalAddress().setLine1(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ADDRESS_LINE_2.id)) {
                kycDetails.getLegalEntity().getPersonalAddress().setLine2(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id)) {
                kycDetails.getLegalEntity().getPersonalAddress().setPostalCode(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ADDRESS_STATE.id)) {
                kycDetails.getLegalEntity().getPersonalAddress().setState(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.SSN_LAST_4.id)) {
                kycDetails.getLegalEntity().setSsnLast4(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.PERSONAL_ID_NUMBER.id)) {
                kycDetails.getLegalEntity().setPersonalIdNumber(stripeValue);
            } else if (stripeKey.equalsIgnoreCase(StripeField.DOCUMENT.id)) {
                // The value reported for the document id goes to documentBack, which
                // uploadDocument sends as stripe_purpose.
                kycDetails.getLegalEntity().getVerification().setDocumentBack(stripeValue);
            }
        }
    }


    /**
     * Sends a first-time registration built straight from the form fields rather than from
     * kycDetails.
     */
    private void registerStripeAccount() {
        // Strips the mask characters; a freshly typed number has none to remove.
        String accountNumber = Utils.get(metAccountNumber).replace("X", "").replace("-", "");

        CommonParams.Builder commonParams = new CommonParams.Builder();
        commonParams.add("access_token", Dependencies.getAccessToken(this));
        commonParams.add("bank_account_currency", Utils.get(tvCurrencyValue));
        commonParams.add("bank_account_country", selectedCountryCode);
        commonParams.add("bank_account_number", accountNumber);
        // month is zero-based, so a March date stored as 2 is sent as 3.
        commonParams.add("dob_month", month + 1);
        commonParams.add("dob_day", day);
        commonParams.add("dob_year", year);
        commonParams.add("first_name", Utils.get(metFirstName));
        commonParams.add("last_name", Utils.get(metLastName));
        commonParams.add("bank_account_type", spnAccountType.getSelectedItemPosition() == INDIVIDUAL ? "individual" : "company");
        // Business name and tax id are sent only for the company type, and the routing number only
        // when non-empty.
        if (spnAccountType.getSelectedItemPosition() == COMPANY) {
            commonParams.add("business_name", Utils.get(metBusinessName));
            commonParams.add("business_tax_id", Utils.get(metTaxId));
        }
        if (Utils.hasData(Utils.get(metRoutingNumber))) {
            commonParams.add("routing_number", Utils.get(metRoutingNumber));
        }

        RestClient.getApiInterface(StripeActivity.this).registerStripeAccount(commonParams.build().getMap())
                .enqueue(new ResponseResolver<CommonResponse>(StripeActivity.this, true, true) {
                    @Override
                    public void success(CommonResponse commonResponse) {
                        if (getAppManager().getFleetInfo() != null) {
                            // Marking bank info as no longer required makes the next visit open in
                            // registered mode.
                            getAppManager().getFleetInfo().setBankInfoRequired(0);
                            Dependencies.saveFleetInfo(getApplicationContext(), getAppManager().getFleetInfo());
                        }
                        new AlertDialog.Builder(StripeActivity.this)
                                .message(commonResponse.getMessage())
                                .button(Restring.getString(StripeActivity.this, R.string.ok_text))
                                .listener(new AlertDialog.Listener() {
                                    @Override
                                    public void performPostAlertAction(int purpose, Bundle bundle) {
                                        // From the side menu the user returns to the previous
                                        // screen; otherwise, as during onboarding, the home screen
                                        // opens.
                                        if (isFromSideMenu) {
                                            onBackPressed();
                                        } else {
                                            openHomeScreen();
                                        }
                                    }
                                }).build().show();
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Copies the form into kycDetails, serialises it with Gson, and removes keys the server did
     * not ask for; returns an empty builder when details are missing and null on a JSON error.
     */
    private CommonParams.Builder getUpdateRequestMap() {
        CommonParams.Builder builder = new CommonParams.Builder();
        if (kycDetails == null) {
            return builder;
        }

        String accountNumber = Utils.get(metAccountNumber).replace("X", "").replace("-", "");
        // Computed before the form values overwrite the bank details, so it compares the form with
        // the server's values.
        boolean bankChanged = !(accountNumber.equalsIgnoreCase(kycDetails.getBankDetails().getAccountNumber())
                && kycDetails.getBankDetails().getCurrency().equalsIgnoreCase(Utils.get(tvCurrencyValue))
                && kycDetails.getBankDetails().getRoutingNumber().equalsIgnoreCase(Utils.get(metRoutingNumber)));

        kycDetails.getBankDetails().setAccountNumber(accountNumber);
        kycDetails.getBankDetails().setCountry(selectedCountryCode);
        kycDetails.getBankDetails().setCurrency(Utils.get(tvCurrencyValue));
        kycDetails.getBankDetails().setRoutingNumber(Utils.get(metRoutingNumber));
        kycDetails.getLegalEntity().getDob().setDay(day);
        // Converts back to the server's 1-based month.
        kycDetails.getLegalEntity().getDob().setMonth(month + 1);
        kycDetails.getLegalEntity().getDob().setYear(year);
        kycDetails.getLegalEntity().setType(spnAccountType.getSelectedItemPosition() == INDIVIDUAL ? "individual" : "company");

        kycDetails.getLegalEntity().setFirstName(Utils.get(metFirstName));
        kycDetails.getLegalEntity().setLastName(Utils.get(metLastName));

        kycDetails.getLegalEntity().setBusinessName(Utils.get(metBusinessName));
        kycDetails.getLegalEntity().setTaxId(Utils.get(metTaxId));

        try {
            JSONObject object = new JSONObject(new Gson().toJson(kycDetails));
            // Key names below depend on the model's serialised names; the whole address object is
            // dropped unless at least one of its parts is needed.
            if (!isListContains(kycDetails.getFieldsNeeded(), StripeField.ADDRESS_CITY.id, StripeField.ADDRESS_POSTAL_CODE.id,
                    StripeField.ADDRESS_STATE.id, StripeField.ADDRESS_LINE_1.id, StripeField.ADDRESS_LINE_2.id)) {
                object.getJSONObject("legal_entity").remove("address");
            }
            if (!isListContains(kycDetails.getFieldsNeeded(), StripeField.PERSONAL_ADDRESS_CITY.id, StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id,
                    StripeField.PERSONAL_ADDRESS_STATE.id, StripeField.PERSONAL_ADDRESS_LINE_1.id, StripeField.PERSONAL_ADDRESS_LINE_2.id)) {
                object.getJSONObject("legal_entity").remove("personal_address");
            }
            if (!isListContains(kycDetails.getFieldsNeeded(), StripeField.BUSSINESS_TAX_ID.id)) {
                object.getJSONObject("legal_entity").remove("business_tax_id");
            }
            if (!isListContains(kycDetails.getFieldsNeeded(), StripeField.PERSONAL_ID_NUMBER.id)) {
                object.getJSONObject("legal_entity").remove("personal_id_number");
            }
            if (!isListContains(kycDetails.getFieldsNeeded(), StripeField.SSN_LAST_4.id)) {
                object.getJSONObject("legal_entity").remove("ssn_last_4");
            }
            // The needed list and the verification object are never sent back in this request.
            object.remove("fields_needed");
            object.getJSONObject("legal_entity").remove("verification");

            // Bank details are sent only when they changed, so an unchanged masked account number
            // is never submitted.
            if (!bankChanged) {
                object.remove("bank_details");
            } else {
                builder.add("bank_details", object.get("bank_details"));
            }

            builder.add("access_token", Dependencies.getAccessToken(this));
            // Only the pruned legal_entity object is sent, plus bank_details when changed;
            // top-level keys other than these are not added.
            builder.add("legal_entity", object.get("legal_entity"));
            return builder;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handles camera, gallery and document picker results; canceled results are ignored and the
     * keyboard is hidden in every case.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Utils.hideSoftKeyboard(this);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A camera shot is already in the image helper's file, so it only needs
                // compressing and uploading.
                case Codes.Request.OPEN_CAMERA_ADD_IMAGE: {
                    compressAndSaveImageBitmap();
                }
                break;

                case Codes.Request.OPEN_GALLERY_ADD_IMAGE:
                    try {
                        // A gallery pick is first copied into the helper's file so the same
                        // compress path can be used; a read error shows a retry message.
                        imageUtils.copyFileFromUri(data.getData());
                        compressAndSaveImageBitmap();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text) + " , " + Restring.getString(this, R.string.please_try_again_later), Codes.SnackBarType.ERROR);
                    }
                    break;

                case Codes.Request.OPEN_DOCUMENT_PICKER:
                    // A path that cannot be resolved or has no known MIME type is reported as
                    // unsupported.
                    String filePath = DocumentUtils.getFilePath(this, data.getData());
                    if (Utils.isEmpty(filePath) || Utils.getMimeType(filePath) == null) {
                        new AlertDialog.Builder(this)
                                .message(Restring.getString(this, R.string.unsupported_documented_added))
                                .button(Restring.getString(this, R.string.ok_text))
                                .listener((pos, bnd) -> {

                            })
                                .build().show();
                    } else {
                        final String mimeType = Utils.getMimeType(filePath);
                        // Only CSV, Word, Excel, PDF, JPEG, PNG and GIF types are accepted;
                        // anything else gets the same unsupported message.
                        if (!mimeType.equals("text/csv") && !mimeType.equals("text/comma-separated-values") && !mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                                && !mimeType.equals("image/jpeg") && !mimeType.equals("application/pdf") && !mimeType.equals("image/png") && !mimeType.equals("application/vnd.ms-excel")
                                && !mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") && !mimeType.equals("application/msword") && !mimeType.equals("image/gif")) {
                            new AlertDialog.Builder(this)
                                    .message(Restring.getString(this, R.string.unsupported_documented_added))
                                    .button(Restring.getString(this, R.string.ok_text))
                                    .listener((pos, bnd) -> {

                                })
                                    .build().show();
                        } else {
                            // Without a rendered document field there is no view to upload
                            // through.
                            if (stripeCustomField == null) {
                                return;
                            }
                            String docType;
                            // When the picker returns a "captions" extra, the type is its third
                            // "&&"-separated part; otherwise the type is looked up from the file
                            // extension.
                            if (Utils.hasData(data.getStringExtra("captions"))) {
                                docType = data.getStringExtra("captions").split("&&")[2];
                            } else {
                                docType = getMimeType(filePath);
                            }
                            StripeCustomFieldDocument document = (StripeCustomFieldDocument) stripeCustomField.getView();
                            // The document view uploads the file and reports the result back
                            // through updateDocument and onCustomFieldUpdated.
                            document.uploadCustomFieldDocument(filePath, docType);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps a path's extension to a MIME type through MimeTypeMap, for example "/docs/a.pdf" to
     * "application/pdf"; unknown or missing extensions give null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Compresses the image held by the helper and hands it to the document field with the fixed
     * type image/pjpeg.
     */
    private void compressAndSaveImageBitmap() {
        String file = imageUtils.compressImage();
        String docType = "image/pjpeg";
        if (file == null) {
            // A null result shows an error on the root layout.
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById(R.id.rlParent), Codes.SnackBarType.ERROR);
        }
        StripeCustomFieldDocument document = (StripeCustomFieldDocument) stripeCustomField.getView();
        document.uploadCustomFieldDocument(file, docType);
    }

    /**
     * Stores the uploaded document's path, which onClick uses to choose the upload-then-update
     * route and validateCustomField checks when the document is needed.
     */
    @Override
    public void updateDocument(String document) {
        if (kycDetails != null) {
            kycDetails.getLegalEntity().getVerification().setDocument(document);
        }
    }

    /**
     * Uploads the picked document as multipart and, on success, chains into
     * updateStripeDetailsFleet.
     */
    private void uploadDocument() {
        if (kycDetails == null) {
            return;
        }

        // The dialog is opened here and the resolver is told not to show progress, so a single
        // dialog stays up across both requests and updateStripeDetailsFleet(false) closes it.
        ProgressDialog.show(this);

        MultipartParams.Builder multipartParams = new MultipartParams.Builder();
        multipartParams.add("access_token", Dependencies.getAccessToken(this));
        multipartParams.add("stripe_purpose", kycDetails != null ? kycDetails.getLegalEntity().getVerification().getDocumentBack() : "");
        // The stored document value is used as a local file path for the multipart file part.
        multipartParams.addFile("stripe_doc", new File(kycDetails.getLegalEntity().getVerification().getDocument()));

        RestClient.getApiInterface(this).updateStripeDocsFleet(multipartParams.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                updateStripeDetailsFleet(false);
            }

            @Override
            public void failure(APIError error) {
                // A failed upload closes the dialog and skips the details update.
                ProgressDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the account by the id from the loaded details, sending
     * an empty id when none are loaded.
     */
    private void deleteAccount() {
        new OptionsDialog.Builder(this)
                .message(Restring.getString(this, R.string.do_you_want_to_delete_you_account))
                .positiveButton(Restring.getString(this, R.string.ok_text))
                .negativeButton(Restring.getString(this, R.string.cancel_text))
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int purpose, Bundle bundle) {
                        CommonParams.Builder commonParams = new CommonParams.Builder();
                        commonParams.add("access_token", Dependencies.getAccessToken(StripeActivity.this));
                        commonParams.add("account_id", kycDetails != null ? kycDetails.getAccountId() : "");
                        RestClient.getApiInterface(StripeActivity.this).deleteStripeAccount(commonParams.build().getMap())
                                .enqueue(new ResponseResolver<CommonResponse>(StripeActivity.this, true, true) {
                                    @Override
                                    public void success(CommonResponse commonResponse) {
                                        if (getAppManager().getFleetInfo() != null) {
                                            // Setting bank info as required again makes the next
                                            // visit show the registration form.
                                            getAppManager().getFleetInfo().setBankInfoRequired(1);
                                            Dependencies.saveFleetInfo(getApplicationContext(), getAppManager().getFleetInfo());
                                        }
                                        new AlertDialog.Builder(StripeActivity.this)
                                                .message(commonResponse.getMessage())
                                                .button(Restring.getString(StripeActivity.this, R.string.ok_text))
                                                .listener(new AlertDialog.Listener() {
                                                    @Override
                                                    public void performPostAlertAction(int purpose, Bundle bundle) {
                                                        // The OK button returns through onBackPressed, which
                                                        // closes the screen only when it was opened from the
                                                        // side menu.
                                                        StripeActivity.this.onBackPressed();
                                                    }
                                                }).build().show();
                                    }

                                    @Override
                                    public void failure(APIError error) {

                                    }
                                });
                    }

                    @Override
                    public void performNegativeAction(int purpose, Bundle bundle) {

                    }
                })
                .build().show();
    }
}
