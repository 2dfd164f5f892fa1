/*
 * Builds one document-upload row for a Stripe form, made of a document-type spinner, an add button
 * and a preview area. render fills the spinner from the StripeDocumentType constants and wires the
 * clicks, and each type choice is reported to the hosting activity, which must implement
 * OnStripListener. Tapping add first checks permissions, then openDocumentDialog offers camera,
 * gallery or a file picker depending on the selected type. The picked result comes back to the
 * activity, which then calls uploadCustomFieldDocument to show a preview and pass the path on.
 * render must run before the other methods, because it sets stripeDocumentList and imageUtils.
 */
package obvalin.customview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import obvalin.activities.StripeActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.listener.OnStripListener;
import obvalin.model.kycdetails.StripeCustomField;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.utility.ImageUtils;

/**
 * Registered as the StripeCustomField's listener in render, and returns itself from getView.
 */
public class StripeCustomFieldDocument implements StripeCustomField.StripeCustomFieldListener {
    private Activity activity;
    private View view;
    private ImageUtils imageUtils;
    private TextView tvDocoumentName;
    private ImageView imgSnapshot;
    private RelativeLayout rlProgress;
    private RelativeLayout rlDocumentParent;
    private RelativeLayout rlAddDocument;
    private TextView tvRequired;
    private TextView tvCustomFieldLabel;
    private RelativeLayout rlDocumentSelector;
    private Spinner spnDocument;
    private TextView tvDocumentValue;
    private LinearLayout llDeleteImage;
    private OnStripListener listener;
    /**
     * Holds the enum constants in the same order as the spinner labels, so a spinner position
     * indexes straight into this list.
     */
    private ArrayList<Constants.StripeDocumentType> stripeDocumentList;

    public StripeCustomFieldDocument(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException when the activity does not implement OnStripListener,
        // so construction fails early instead of at the first callback.
        listener = (OnStripListener) activity;
        // Inflated with no parent, so the caller has to attach the View that render returns.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_stripe_doument, null);
        tvDocoumentName = view.findViewById(R.id.tvDocoumentName);
        imgSnapshot = view.findViewById(R.id.imgSnapshot);
        rlProgress = view.findViewById(R.id.rlProgress);
        rlDocumentParent = view.findViewById(R.id.rlDocumentParent);
        rlAddDocument = view.findViewById(R.id.rlAddDocument);
        tvRequired = view.findViewById(R.id.tvRequired);
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        rlDocumentSelector = view.findViewById(R.id.rlDocumentSelector);
        spnDocument = view.findViewById(R.id.spnDocument);
        tvDocumentValue = view.findViewById(R.id.tvDocumentValue);
        llDeleteImage = view.findViewById(R.id.llDeleteImage);
    }

    /**
     * A PCI document goes straight to the file picker, so only storage permissions are requested
     * for it; every other type may use the camera, which adds CAMERA. When this returns false, the
     * add tap stops here and no dialog opens.
     */
    private boolean checkPermission() {
        String[] permissions = null;
        if (stripeDocumentList.get(spnDocument.getSelectedItemPosition()) == Constants.StripeDocumentType.PCI_DOCUMENT) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        return AppManager.getInstance().askUserToGrantPermission(activity, permissions, null, Codes.Permission.STRIPE_PERMISSION, true);
    }

    /**
     * The required flag decides whether the marker shows now, and again after a delete or a type
     * change.
     */
    public View render(ImageUtils imageUtils, StripeCustomField stripeCustomField, boolean required) {
        this.imageUtils = imageUtils;
        tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);
        tvCustomFieldLabel.setText(Restring.getString(activity, R.string.document_type));
        rlAddDocument.setOnClickListener(view -> {
            if (checkPermission()) {
                openDocumentDialog();
            }
        });
        // The delete action only resets the row when the host is a StripeActivity. It shows the
        // add button again and sends an empty path to clear the stored document.
        llDeleteImage.setOnClickListener(view -> {
            if (activity instanceof StripeActivity) {
                rlAddDocument.setVisibility(View.VISIBLE);
                rlDocumentParent.setVisibility(View.GONE);
                tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);
                listener.updateDocument("");
            }
        });
        stripeCustomField.setListener(this);
        // The labels follow enum declaration order, which is what keeps positions in
        // documentLabelList, stripeDocumentList and the adapter aligned.
        Constants.StripeDocumentType[] types = Constants.StripeDocumentType.values();
        ArrayList<String> documentLabelList = new ArrayList<>();
        for (Constants.StripeDocumentType type : types) {
            documentLabelList.add(activity.getString(type.label));
        }
        stripeDocumentList = new ArrayList<>(Arrays.asList(types));
        final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.layout_kyc_spinner_item, documentLabelList);
        spnDocument.setAdapter(adapter);
        // Preselects position 3, the fourth constant in declaration order.
        spnDocument.setSelection(3);
        spnDocument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvDocumentValue.setText(documentLabelList.get(position));
                // Reports the document field id together with the chosen type's id. It then clears
                // any previously chosen file, so a document picked under one type is never kept
                // after switching to another.
                listener.onCustomFieldUpdated(Constants.StripeField.DOCUMENT.id, stripeDocumentList.get(spnDocument.getSelectedItemPosition()).id);
                rlAddDocument.setVisibility(View.VISIBLE);
                rlDocumentParent.setVisibility(View.GONE);
                tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);
                listener.updateDocument("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The whole selector row opens the spinner's dropdown, so the user does not have to hit
        // the small spinner itself.
        rlDocumentSelector.setOnClickListener(view -> {
            spnDocument.performClick();
        });
        return view;

    }

    /**
     * The order of the item labels must match the which indices handled in the click listener. For
     * example, DISPUTE_EVIDENCE gives which 0 for file, 1 for camera and 2 for gallery.
     * IDENTITY_DOCUMENT gives 0 for camera, and any other index opens the gallery.
     */
    public void openDocumentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.choose_a_type));
        Constants.StripeDocumentType documentType = stripeDocumentList.get(spnDocument.getSelectedItemPosition());
        String[] items = null;
        switch (documentType) {
            case BUSINESS_LOGO:
            case CUSTOMER_SIGNATURE:
            case IDENTITY_DOCUMENT:
                items = new String[]{Restring.getString(activity, R.string.pick_from_camera), Restring.getString(activity, R.string.pick_from_gallary)};
                break;
            case DISPUTE_EVIDENCE:
            case TAX_DOCUMENT_USER_UPLOAD:
                items = new String[]{Restring.getString(activity, R.string.select_a_file), Restring.getString(activity, R.string.pick_from_camera), Restring.getString(activity, R.string.pick_from_gallary)};
                break;
            // PCI documents skip the dialog and open the file picker directly.
            case PCI_DOCUMENT:
                addDocument();
                return;
        }
        // The documentType captured here is the one read when the dialog opened, not the spinner's
        // value at the time of the click.
        builder.setItems(items, (dialog, which) -> {
            switch (documentType) {
                case BUSINESS_LOGO:
                case CUSTOMER_SIGNATURE:
                case IDENTITY_DOCUMENT:
                    switch (which) {
                        case 0:
                            imageUtils.startCamera();
                            break;
                        default:
                            imageUtils.openGallery();
                    }
                    break;
                case DISPUTE_EVIDENCE:
                case TAX_DOCUMENT_USER_UPLOAD:
                    switch (which) {
                        case 0:
                            addDocument();
                            break;
                        case 1:
                            imageUtils.startCamera();
                            break;
                        case 2:
                            imageUtils.openGallery();
                            break;

                    }
                    break;
            }


        });
        builder.show();
    }

    /**
     * Asks for a single file of any MIME type. The result goes to the activity's onActivityResult
     * under OPEN_DOCUMENT_PICKER, not to this class.
     */
    private void addDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        activity.startActivityForResult(intent, Codes.Request.OPEN_DOCUMENT_PICKER);
    }

    /**
     * Swaps the add button for the preview and hides the required marker, because a document is
     * now present.
     */
    public void uploadCustomFieldDocument(String path, String mimeType) {
        rlDocumentParent.setVisibility(View.VISIBLE);
        tvRequired.setVisibility(View.GONE);
        rlAddDocument.setVisibility(View.GONE);
        if (activity instanceof StripeActivity) {
            listener.updateDocument(path);
        }
        rlProgress.setVisibility(View.GONE);
        // Clears the previous image before the new preview is set. Note that image types draw into
        // the image drawable, while file types set the background instead.
        imgSnapshot.setImageDrawable(null);

        // With a null MIME type the preview area is shown but nothing is drawn in it.
        if (mimeType != null) {
            switch (mimeType) {
                case "image/jpeg":
                case "image/pjpeg":
                case "image/png":
                    // Paths starting with an http or https scheme are loaded as URLs, and anything
                    // else is treated as a local file path.
                    if (path.startsWith("https://") || path.startsWith("http://")) {
                        Picasso.get().load(path).transform(new RoundedCornerTransform()).placeholder(R.mipmap.tkn_image_placeholder).into(imgSnapshot);
                    } else {
                        Picasso.get().load(new File(path)).transform(new RoundedCornerTransform()).placeholder(R.mipmap.tkn_image_placeholder).into(imgSnapshot);
                    }
                    break;
                case "text/csv":
                case "text/comma-separated-values":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_csv);
                    break;
                case "image/gif":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_gif);
                    break;
                case "application/pdf":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pdf);
                    break;
                case "text/plain":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_txt);
                    break;
                case "application/msword":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_doc);
                    break;
                case "application/vnd.ms-excel":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xls);
                    break;
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xlsx);
                    break;
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_docx);
                    break;

                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pptx);
                    break;
                // Any MIME type not listed above falls back to the generic image placeholder.
                default:
                    imgSnapshot.setBackgroundResource(R.mipmap.tkn_image_placeholder);
                    break;
            }
        }
    }

    /**
     * Returns this object, not an Android View.
     */
    @Override
    public Object getView() {
        return this;
    }
}
