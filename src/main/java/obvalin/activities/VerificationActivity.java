/*
 * Builds one view per sign-up field and keeps the list of CustomField objects as the only state
 * shared with those views. The activity reaches a field's view back through that field's listener.
 * A view that starts a camera, gallery, document picker or scanner must first call
 * setCustomFieldPosition, and setBarcodeRequestCode for a scan, because onActivityResult routes
 * each result only by the stored position. Submit serialises the whole list with Gson, so whatever
 * the views wrote onto their fields is what gets sent.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;

import obvalin.adapter.TagListViewAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.SignupTemplateCheckbox;
import obvalin.customview.SignupTemplateChecklist;
import obvalin.customview.SignupTemplateDocumentView;
import obvalin.customview.SignupTemplateDropDown;
import obvalin.customview.SignupTemplateImageView;
import obvalin.customview.SignupTemplateTextView;
import obvalin.model.AppNotification;
import obvalin.model.CustomField;
import obvalin.model.FleetInfo;
import obvalin.model.SignupTemplateData;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.structure.CustomFieldHostActivity;
import obvalin.utility.DocumentUtils;
import obvalin.utility.ImageUtils;
import obvalin.utility.Utils;

/**
 * The agent's sign-up details: the login routing opens it for an agent waiting for approval (with
 * the sign-up template the login gave), the profile with the template view_signup_fleet gave. Each
 * field shows in the SignupTemplate* view of its data type; a picture, document or scanned code a
 * field asks for comes back here to the field whose position the view gave just before. Submit
 * sends the filled template (submit_signup_template). With teams on, the tags the company allows
 * show. The push that changes the registration status shows its message.
 */
public class VerificationActivity extends BaseActivity {

    /**
     * Comes from the extra when given, else from the app manager; it supplies fleet_id for the
     * submit and decides whether tags load.
     */
    private FleetInfo fleetInfo;
    private ArrayList<CustomField> signupTemplate;
    private String templateName;
    /**
     * The position stays -1 until a view claims the next result, and onActivityResult ignores
     * results while it is negative; the barcode code holds 0 until a scanning view sets it.
     */
    private int customFieldPosition = -1, barcodeRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_verification);
        // An empty bundle makes the lookups below fall back to false or null instead of failing
        // when no extras were sent.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        fleetInfo = bundle.containsKey(FleetInfo.class.getName()) ? bundle.getParcelable(FleetInfo.class.getName()) : getAppManager().getFleetInfo();
        boolean isFromProfile = bundle.getBoolean(ProfileActivity.class.getName());
        // From the profile, the template comes from the extra; otherwise it comes from the agent's
        // fleet info.
        signupTemplate = isFromProfile ? bundle.getParcelableArrayList(UniversalPojo.class.getName()) : fleetInfo.getSignup_template_data();
        templateName = bundle.getString(SignupTemplateData.class.getName());
        // A null template becomes empty so the loop and the Submit check still work; an empty
        // template hides Submit.
        if (signupTemplate == null) {
            signupTemplate = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tvVerificationStatus)).setText(isFromProfile ? Utils.assign(templateName)
                : Restring.getString(this, R.string.tkn_account_under_verification));
        LinearLayout llSignupTemplate = findViewById(R.id.llSignupTemplate);
        for (CustomField customField : signupTemplate) {
            llSignupTemplate.addView(fieldView(customField));
        }
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(Restring.getString(this, R.string.submit));
        // From the profile, Submit also needs is_editable; three fields with is_editable false
        // leave it GONE, while outside the profile any non-empty template shows it.
        btnSubmit.setVisibility(!signupTemplate.isEmpty() && (!isFromProfile || bundle.getBoolean("is_editable")) ? View.VISIBLE : View.GONE);
        btnSubmit.setOnClickListener(v -> submitSignupTemplate());
        if (fleetInfo.showTeam()) {
            getTags();
        }
    }

    private View fieldView(CustomField customField) {
        // A missing data type counts as Text, and any type not listed also falls through to the
        // text view.
        switch (Utils.assign(customField.getData_type(), "Text")) {
            case "Checkbox":
                return new SignupTemplateCheckbox(this).render(customField);
            case "Dropdown":
                return new SignupTemplateDropDown(this).render(customField);
            case "Checklist":
                return new SignupTemplateChecklist(this).render(customField);
            case "Image":
                return new SignupTemplateImageView(this).render(customField);
            case "Document":
            case "DocumentWithExpiry":
                return new SignupTemplateDocumentView(this).render(customField);
            default:
                return new SignupTemplateTextView(this).render(customField);
        }
    }

    /**
     * The tags the company allows, shown under the template.
     */
    private void getTags() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .build();
        // The call runs with no loader and no error message; on failure the tag list simply stays
        // empty.
        RestClient.getApiInterface(this).getTeamTagsOnSignup(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                UniversalPojo teamsAndTags = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                // Null tags leave the list without an adapter.
                if (teamsAndTags.getTags() != null) {
                    RecyclerView rvTags = findViewById(R.id.rvTags);
                    rvTags.setLayoutManager(new LinearLayoutManager(VerificationActivity.this));
                    rvTags.setAdapter(new TagListViewAdapter(VerificationActivity.this, teamsAndTags.getTags()));
                }
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    /**
     * Sends the template with what the fields hold, once no picture or document is still on its
     * way up; the answer's message shows.
     */
    private void submitSignupTemplate() {
        // A single field whose listener reports it is still processing blocks the whole submit
        // until it finishes.
        for (CustomField customField : signupTemplate) {
            if (customField.getListener() != null && customField.getListener().getStatus() != null
                    && customField.getListener().getStatus().isProcessing()) {
                Utils.snackBar(this, R.string.please_wait_while_updating_data_text);
                return;
            }
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", fleetInfo.getFleet_id())
                .add("signup_template_name", templateName)
                .add("signup_template_data", new Gson().toJson(signupTemplate))
                .build();
        RestClient.getApiInterface(this).submitSignUpTemplate(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                ((TextView) findViewById(R.id.tvVerificationStatus)).setText(commonResponse.getMessage());
                Utils.snackBar(VerificationActivity.this, commonResponse.getMessage(), Codes.SnackBarType.SUCCESS);
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    public ArrayList<CustomField> getSignupTemplate() {
        return signupTemplate;
    }

    public void setCustomFieldPosition(int customFieldPosition) {
        this.customFieldPosition = customFieldPosition;
    }

    /**
     * indexOf matches by equals, so a field not in the list yields -1 and its results are then
     * ignored.
     */
    public void setCustomFieldPosition(CustomField customField) {
        setCustomFieldPosition(signupTemplate.indexOf(customField));
    }

    public void setBarcodeRequestCode(int barcodeRequestCode) {
        this.barcodeRequestCode = barcodeRequestCode;
    }

    /**
     * Needs a valid stored position and a field whose listener holds a view; each caller casts the
     * view to the type it expects.
     */
    private Object targetView() {
        return signupTemplate.get(customFieldPosition).getListener().getView();
    }

    /**
     * The fallback lets the agent type the code into the text view at the stored position instead
     * of scanning.
     */
    public void scanBarcodePopup(String message) {
        CustomFieldHostActivity.scanBarcodePopup(this, message, barcodeRequestCode,
                () -> ((SignupTemplateTextView) targetView()).addBarcodeManually());
    }

    /**
     * The position is the picture's place within that field's image view, not a field index.
     */
    public void deleteCustomFieldImage(int position) {
        ((SignupTemplateImageView) targetView()).deleteImage(position);
    }

    public void deleteCustomFieldDocument(int position) {
        ((SignupTemplateDocumentView) targetView()).deleteImage(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that arrive before any field claimed them, are dropped.
        if (resultCode != RESULT_OK || customFieldPosition < 0) {
            return;
        }
        if (requestCode == barcodeRequestCode) {
            // parseActivityResult gives null for a result it does not recognise, and its contents
            // are null when nothing was scanned; either case leaves the field unchanged.
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null && result.getContents() != null) {
                ((SignupTemplateTextView) targetView()).addBarcode(result.getContents());
            }
        } else if (requestCode == Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE || requestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE) {
            try {
                // A gallery pick is first copied from its Uri; a camera capture goes straight to
                // compressAndSaveImageBitmap.
                if (requestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE) {
                    new ImageUtils(this).copyFileFromUri(data.getData());
                }
                ((SignupTemplateImageView) targetView()).compressAndSaveImageBitmap();
            } catch (IOException e) {
                // A failure reading either source leaves the field unchanged and only shows an
                // error.
                Utils.snackBar(this, R.string.could_not_read_from_source_text);
            }
        } else if (requestCode == Codes.Request.OPEN_DOCUMENT_PICKER) {
            // An empty path means the picked Uri could not be resolved to a file, so nothing is
            // uploaded.
            String filePath = DocumentUtils.getFilePath(this, data.getData());
            if (Utils.isEmpty(filePath)) {
                Utils.snackBar(this, R.string.unsupported_documented_added);
            } else {
                ((SignupTemplateDocumentView) targetView()).uploadCustomFieldImage(filePath);
            }
        }
    }

    /**
     * The push service calls it from its own thread.
     */
    public void updateRegistrationStatus(AppNotification notification) {
        // The view is updated through runOnUiThread because views must only be changed on the main
        // thread.
        runOnUiThread(() -> ((TextView) findViewById(R.id.tvVerificationStatus)).setText(notification.getMessage()));
    }
}
