/*
 * Builds one or more tasks on a single screen and submits them to the server. The user picks
 * pickup or delivery, or goes straight to the details form when the fleet layout type is 1 or 2,
 * fills the form, and saveDetails stores the entry as a TaskCreated in createdTaskList. A
 * successful save then runs createArray, which turns the whole list into JSON arrays, and
 * apiCreateTask, which posts them and, from the first returned job id, either opens
 * TaskDetailsActivity through getTaskFromServer or returns to HomeActivity. Three layouts (the
 * pickup/delivery options, the details form and the review list) are swapped by YoYo animations
 * whose end callbacks chain into the next layout. Shared state includes fleetInfo, whose layout
 * type showEnterDetailsUI overwrites with 3 or 4; the start and end date parts routed by
 * isStartDate; and latlng, which the address picker, SetAddress and editTask all write.
 */
package obvalin.activities;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import obvalin.activities.addNewTask.GetAddress;
import obvalin.adapter.CreatedTasksListAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AccessControl;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.dialog.ProgressDialog;
import obvalin.fragment.picker.DatePickerFragment;
import obvalin.fragment.picker.TimePickerFragment;
import obvalin.location.LocationFetcher;
import obvalin.location.LocationUtils;
import obvalin.metering.utils.MapUtils;
import obvalin.model.FleetInfo;
import obvalin.model.Map;
import obvalin.model.Task;
import obvalin.model.TaskCreated;
import obvalin.model.taskcreate.TaskResult;
import obvalin.plugin.DividerView;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * <p>
 * Allows the user to create various types of tasks (pickup, delivery or appointment) in a single activity
 * </p>
 *
 */
public class CreateTaskActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AdapterView.OnItemSelectedListener,
        LocationFetcher.OnLocationChangedListener {
    /**
     * Resource ids kept as constants so onClick can compare v.getId() against them in one if-else
     * chain; the remaining ids in that chain are read straight from R.
     */
    private final int iPickup = R.id.btnPickup;
    private final int iDelivery = R.id.btnDelivery;
    private final int iDelete = R.id.llDelete;
    private final int iClose = R.id.llClose;
    private final int iSaveDetails = R.id.btnSaveDetails;
    private final int iStartDate = R.id.llStartTime;
    private final int iEndDate = R.id.llEndTime;
    private final int iAddress = R.id.llAddress;
    private final int iAddPickupPoint = R.id.llAddPickupPoint;
    private final int iAddDeliveryPoint = R.id.llAddDeliveryPoint;
    private final int iCreateOrder = R.id.btnCreateOrder;
    /**
     * Used as the log tag and also as the fragment tag when the date and time pickers are shown.
     */
    private final String TAG = CreateTaskActivity.class.getName();
    /**
     * Start date-time parts, with month zero-based as in Calendar and DatePicker; resetDateTime
     * fills them before any picker can open, replacing these initial values.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int hour = 0;
    private int minute = -1;
    /**
     * End date-time parts, filled by resetDateTime only for layout types 1 and 2, or by the
     * pickers while isStartDate is false.
     */
    private int endYear = 0;
    private int endMonth = 0;
    private int endDay = 0;
    private int endHour = 0;
    private int endMinute = -1;
    /**
     * Template names from the server, set only when initializeTemplates gets a non-empty array;
     * passed to SearchTemplateActivity and indexed by onItemSelected.
     */
    private String[] templatesArray;
    /**
     * Coordinates for the entry in the form; saveDetails copies them into the TaskCreated and
     * createArray sends them as latitude and longitude text.
     */
    private LatLng latlng;
    private RelativeLayout relTemplateParent;
    private FleetInfo fleetInfo;
    private View layoutEnterTaskDetails, layoutReviewDetails;
    private LinearLayout llPickupDeliveryOptions;
    private Button btnPickup, btnDelivery, btnSaveDetails;
    /**
     * Routes picker results and setDateTimeText to the start fields when true and to the end
     * fields when false, so it must be set before each picker opens.
     */
    private boolean isStartDate;
    /**
     * Held as yyyy-MM-dd HH:mm:ss strings by setDateTimeText; these, not the displayed text, go
     * into each task and are compared to check appointment order.
     */
    private String startDate, endDate;
    private Locale mLocale;
    private ImageView imgClose;
    private FloatingActionButton homeFB;
    private LinearLayout llDelete, llEndDate, llAddress;
    private MaterialEditText etDescription, metPhone, metUserName, metEmail, etTemplate, metDate, metEndTime, metAddress;
    private TextView tvHeading;
    private RecyclerView rvTasks;
    private LinearLayout llAddPickupPoint, llAddDeliveryPoint, llCreateUnassignedTask;
    private TextView tvAddDeliveryPoint;
    private DividerView taskConnector;
    private CreatedTasksListAdapter createdTasksListAdapter;
    /**
     * Saved entries in input order; that order decides each entry's linking status in saveDetails
     * and which add-point buttons notifyAdapter shows.
     */
    private List<TaskCreated> createdTaskList = new ArrayList<>();
    /**
     * Payload arrays rebuilt by createArray; one call fills either appointments or the
     * pickup/delivery pair and leaves the other as it was.
     */
    JSONArray deliveries;
    JSONArray pickpups;
    JSONArray appointments;
    /**
     * Non-null while a listed entry is open in the form, so saveDetails updates that object in
     * place instead of appending a new one.
     */
    private TaskCreated editableTask;
    private RadioButton rdBtnAutoAssign, rdBtnAssignToSelf;
    private LocationFetcher locationFetcher;
    /**
     * Phone from the customer_phone intent extra; while non-empty, a found address makes
     * SetAddress press save automatically, and a manual save clears it.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set, FleetInfo is read, and views are bound before any
        // later step touches fleetInfo or the bound views.
        super.onCreate(savedInstanceState);
        /*To set the layout of this activity*/
        setContentView(R.layout.activity_tkn_create_task);
        /*To get the bundle extras in the activity */
        getBundleExtras(savedInstanceState);
        /*To initialize the view of the activity */
        initView();

        // Read during onCreate so it is already set when SetAddress.onPostExecute later checks it.
        phoneNumber = getIntent().getStringExtra("customer_phone");
        // When agent data exists and its captured latitude is exactly 0, a fresh location fix is
        // requested; otherwise a non-empty passed phone is put into the form.
        if (Dependencies.getSDKAgentData(this) != null && Dependencies.getSDKAgentData(this).getCaptureUserData().getLatitude() == 0) {
            startLocationFetcher();
        } else if (!Utils.isEmpty(phoneNumber)) {
            metPhone.setText(phoneNumber);
            btnSaveDetails.performClick();
        }

        /*To set the floating edit-text on basis of screen*/
        setFloatingLabelText();

        /*To set texts to some view*/
        setStrings();
        /*To set the click listeners on the views*/
        setOnClickListener();

        setAccessControl();
        // Needs fleetInfo from getBundleExtras and relTemplateParent from initView, so it runs
        // after both; the template field stays disabled until the reply arrives.
        apiGetTemplates();
        /*To render the views on screen*/
        render();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen discards saved but unsubmitted entries; notifyAdapter then
        // hides the form and, since the list is now empty, shows the starting layout again.
        if (createdTaskList != null && createdTaskList.size() > 0) {
            createdTaskList.clear();
            notifyAdapter();
        }
    }

    /*To set the click listeners  on the views*/
    private void setOnClickListener() {
        /*To set the click listener on the various view of the activity*/
        Utils.setOnClickListener(this, btnPickup, btnDelivery, findViewById(iClose), btnSaveDetails, findViewById
                (iStartDate), metDate, llEndDate, metEndTime, llAddress, metAddress, llAddDeliveryPoint, llAddPickupPoint, relTemplateParent, etTemplate, findViewById(iCreateOrder), llDelete, homeFB);
    }

    /*To get the bundle extras in the activity */
    private void getBundleExtras(Bundle savedInstanceState) {
        /*To get the bundle extras in the activity */
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        /*If bundle is not null then get extras from the bundle*/
        if (savedInstanceState != null) {
            // FleetInfo is stored under its class name, matching the key onSaveInstanceState
            // writes; the app-wide FleetInfo is the fallback when neither bundle holds one.
            fleetInfo = savedInstanceState.getParcelable(FleetInfo.class.getName());
        }
        if (fleetInfo == null)
            fleetInfo = getAppManager().getFleetInfo();
    }

    /*initialize the activity views and set there properties*/
    private void initView() {
        /*Get Heading String*/
        String heading = getAppManager().isEnglishLanguage(this) ? Restring.getString(this, R.string.add_new) + " " + getAppManager().callTaskas(this) : Restring.getString(this, R.string.add_new_task);
        // In English the heading is add_new followed by the custom task term from callTaskas; any
        // other language uses the fixed add_new_task string.
        tvHeading = findViewById(R.id.tvHeading);
        tvHeading.setText(heading);
        imgClose = findViewById(R.id.imgClose);
        llDelete = findViewById(iDelete);
        llPickupDeliveryOptions = findViewById(R.id.llPickupDeliveryOptions);
        layoutEnterTaskDetails = findViewById(R.id.layoutEnterDetails);
        btnPickup = findViewById(iPickup);
        btnDelivery = findViewById(iDelivery);
        etDescription = findViewById(R.id.metDescription);
        Utils.blockCharacter(etDescription);
        metPhone = findViewById(R.id.metPhone);
        metEmail = findViewById(R.id.metEmail);
        metUserName = findViewById(R.id.metUserName);
        metDate = findViewById(R.id.metDate);
        metEndTime = findViewById(R.id.metEndTime);
        llEndDate = findViewById(iEndDate);
        llAddress = findViewById(iAddress);
        metAddress = findViewById(R.id.metAddress);
        relTemplateParent = findViewById(R.id.relTemplateParent);
        etTemplate = findViewById(R.id.et_template);
        llAddPickupPoint = findViewById(iAddPickupPoint);
        llAddDeliveryPoint = findViewById(iAddDeliveryPoint);
        tvAddDeliveryPoint = findViewById(R.id.tvAddDeliveryPoint);
        taskConnector = findViewById(R.id.taskConnector);
        // Locale used when turning the stored date strings into display text in setDateTimeText
        // and editTask.
        mLocale = Dependencies.getLocale(this);
        btnSaveDetails = findViewById(iSaveDetails);
        layoutReviewDetails = findViewById(R.id.layoutReviewDetails);
        llCreateUnassignedTask = findViewById(R.id.llCreateUnassignedTask);
        rdBtnAutoAssign = findViewById(R.id.rdBtnAutoAssign);
        rdBtnAssignToSelf = findViewById(R.id.rdBtnAssignToSelf);
        homeFB = findViewById(R.id.homeFB);
    }

    /**
     * Hides the auto-assign and assign-to-self radio group unless unassigned task creation is
     * allowed; apiCreateTask checks the same rule before sending auto_assign.
     */
    private void setAccessControl() {
        llCreateUnassignedTask.setVisibility(AccessControl.isCreateUnassignedTask(this) ? View.VISIBLE : View.GONE);
    }

    /*To set texts to some view*/
    private void setStrings() {
        // Labels come through Restring; the create-order button is looked up by id each time
        // because no field holds it.
        btnPickup.setText(Restring.getString(this, R.string.pickup));
        btnDelivery.setText(Restring.getString(this, R.string.delivery_text));
        rdBtnAutoAssign.setText(Restring.getString(this, R.string.send_to_others));
        rdBtnAssignToSelf.setText(Restring.getString(this, R.string.assign_to_self));
        ((TextView) findViewById(R.id.tvAddAnotherPickup)).setText(Restring.getString(this, R.string.add_another_pickup_point));
        ((Button) findViewById(iCreateOrder)).setText(Restring.getString(this, R.string.create_order));
    }

    /*To set the floating edit-text on basis of screen*/
    private void setFloatingLabelText() {
        etDescription.setFloatingLabelText(Restring.getString(this, R.string.enter_description));
        // For Hindi the phone field keeps the label and hint set in the layout.
        if (!AppManager.getInstance().getLanguage(this).equalsIgnoreCase("hi")) {
            metPhone.setFloatingLabelText(Restring.getString(this, R.string.phone));
            metPhone.setHint(Restring.getString(this, R.string.phone));
        }
        metEmail.setFloatingLabelText(Restring.getString(this, R.string.email));
        metUserName.setFloatingLabelText(Restring.getString(this, R.string.name));
        metDate.setFloatingLabelText(Restring.getString(this, R.string.start_time));
        metEndTime.setFloatingLabelText(Restring.getString(this, R.string.end_time));
        metAddress.setFloatingLabelText(Restring.getString(this, R.string.address));
        etTemplate.setFloatingLabelText(Restring.getString(this, R.string.template));

        etDescription.setHint(Restring.getString(this, R.string.enter_description));
        metEmail.setHint(Restring.getString(this, R.string.email));
        metUserName.setHint(Restring.getString(this, R.string.name));
        metDate.setHint(Restring.getString(this, R.string.start_time));
        metEndTime.setHint(Restring.getString(this, R.string.end_time));
        // The address hint reads fetching_address because SetAddress fills this field
        // asynchronously after render.
        metAddress.setHint(Restring.getString(this, R.string.fetching_address));
        etTemplate.setHint(Restring.getString(this, R.string.template));
    }

    /*To render the views on screen*/
    private void render() {
        /*To initialize the view of the activity */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after onCreate; rvTasks stays null until this runnable has run, and
                // setAdapter uses it.
                rvTasks = findViewById(R.id.rvTasks);
                rvTasks.setLayoutManager(new LinearLayoutManager(CreateTaskActivity.this, RecyclerView.VERTICAL, false));
                rvTasks.setNestedScrollingEnabled(false);
                /*If the layout type is appointment/fos then show the enter details layout*/
                if (fleetInfo.getLayoutType() == 1 || fleetInfo.getLayoutType() == 2) {
                    // Layout types 1 and 2 skip the pickup/delivery choice; the false argument
                    // only picks delivery wording in the default branch of showEnterDetailsUI,
                    // which these types never reach.
                    showEnterDetailsUI(false);
                } else {/*Else show various type of layout*/
                    // Any other layout type starts on the animated pickup/delivery choice.
                    showPickupDeliveryOptions();
                }

                /*To initialize address  for task(Get the current address)*/
                resetAddress();
                /*To initialize datetime for the task*/
                resetDateTime();
            }
        }, 100);
    }

    /*To initialize address  for task(Get the current address)*/
    private void resetAddress() {
        /*To get the current address and show it on the textview*/
        new SetAddress().execute();
    }

    /*To get the current datetime and show it on the textview*/
    private void resetDateTime() {
        /*To initialize datetime for the task*/
        Calendar c = Calendar.getInstance();
        // Starts one minute ahead so the default start lies in the future when shown; at 10:59 the
        // start becomes 11:00.
        c.add(Calendar.MINUTE, 1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // setDateTimeText writes whichever side isStartDate selects, so the flag is set before
        // each of its calls here.
        isStartDate = true;
        setDateTimeText();
        /*If the layout type is appointment/fos then reset the end datetime for the task*/
        if (fleetInfo.getLayoutType() == 1 || fleetInfo.getLayoutType() == 2) {
            // c already holds the start, so the end is start plus 60 minutes: 11:00 gives 12:00,
            // and 23:30 rolls over to 00:30 on the next day.
            c.add(Calendar.MINUTE, 60);
            endYear = c.get(Calendar.YEAR);
            endMonth = c.get(Calendar.MONTH);
            endDay = c.get(Calendar.DAY_OF_MONTH);
            endHour = c.get(Calendar.HOUR_OF_DAY);
            endMinute = c.get(Calendar.MINUTE);
            // For these layouts the flag is left false after the reset; onClick sets it again
            // before opening any picker.
            isStartDate = false;
            setDateTimeText();
        }
    }

    /*Animate the options layout of pickup/delivery*/
    private void showPickupDeliveryOptions() {
        /*To animate the options layout of pickup/delivery*/
        YoYo.with(Techniques.BounceInUp).duration(300).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The options view is made visible at animation start so the bounce is seen;
                // openAddNewPointLayout hides it again.
                llPickupDeliveryOptions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                /*Get Heading String*/
                String heading = getAppManager().isEnglishLanguage(CreateTaskActivity.this) ? Restring.getString(CreateTaskActivity.this, R.string.add_new) + " " + getAppManager().callTaskas(CreateTaskActivity.this) : Restring.getString(CreateTaskActivity.this, R.string.add_new_task);
                // Restores the generic heading and the close icon that showEnterDetailsUI had
                // replaced with a back arrow.
                tvHeading.setText(heading);

                imgClose.setBackgroundResource(R.drawable.ic_close_menu);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(llPickupDeliveryOptions);
    }

    /*click listener on click event*/
    @Override
    public void onClick(View v) {
        // Returns early when Utils.isClickable reports false, so no branch below runs for that
        // tap.
        if (!Utils.isClickable()) {
            return;
        }
        /*If any view is in Focus then hide the keyboard*/
        Utils.hideSoftKeyboard(this, metDate);
        int id = v.getId();
        /*If the view id is equal to iClose then perform Back action*/
        if (id == iClose) {
            performBackAction();
        } else if (id == iDelete) {
            // Removes the entry open for editing; notifyAdapter then clears editableTask and the
            // form. With nothing being edited editableTask is null and the list is unchanged.
            createdTaskList.remove(editableTask);
            notifyAdapter();
        } else if (id == iPickup) {
            // Pickup and delivery open the same form; the flag only changes its wording and the
            // layout type (3 or 4) set in showEnterDetailsUI.
            openAddNewPointLayout(true);
        } else if (id == iDelivery) {
            openAddNewPointLayout(false);
        } else if (id == iAddDeliveryPoint) {
            // Adding another point leaves the review list and opens an empty form, since
            // notifyAdapter already cleared it after the last save.
            hideReviewTaskLayout(false);
        } else if (id == iAddPickupPoint) {
            hideReviewTaskLayout(true);
        } else if (id == iSaveDetails) {
            // Cleared before validation so that a later SetAddress result does not press save
            // again after the user has saved by hand.
            phoneNumber = "";
            if (isValidDetails()) {
                saveDetails();
            }
        } else if (id == iCreateOrder) {
            /*create the array that contains the task created on screen*/
            createArray();
        } else if (id == R.id.homeFB) {
            // The home button leaves without the exit confirmation used by performBackAction.
            Transition.startActivity(this, HomeActivity.class);
        } else if (id != R.id.metDate && id != iStartDate) {
            if (id == R.id.metEndTime || id == iEndDate) {
                // End-time taps send the date picker and then the time picker into the end fields.
                isStartDate = false;
                /*To open the datepicker*/
                openDatePicker();
            } else if (id == R.id.relTemplateParent || id == R.id.et_template) {
                // Passes the server template list; the chosen name comes back in onActivityResult
                // under OPEN_SEARCH_TEMPLATE_ACTIVITY.
                startActivityForResult(new Intent(this, SearchTemplateActivity.class).putExtra("templates_array", templatesArray), Codes.Request.OPEN_SEARCH_TEMPLATE_ACTIVITY);
            } else if (id == R.id.metAddress || id == iAddress) {
                // The address picker opens only when the map settings hold a Google key; it reads
                // the app-wide FleetInfo, not the local field.
                Map map = AppManager.getInstance().getFleetInfo().getMap();
                if (map != null && !Utils.isEmpty(map.getGoogleKey())) {
                    Bundle bundle = new Bundle();
                    if (latlng != null) {
                        bundle.putDouble("obvalin_latitude", latlng.latitude);
                        bundle.putDouble("obvalin_longitude", latlng.longitude);
                    }
                    bundle.putString("address", Utils.get(metAddress));
                    // Maps the layout type to address_type: 0 or 3 give pickup, 4 gives delivery,
                    // and any other value, such as 1 or 2, gives address.
                    int layoutType = getFleetInfo().getLayoutType();
                    if (layoutType == 0 || layoutType == 3)
                        bundle.putString("address_type", "pickup");
                    else if (layoutType != 4)
                        bundle.putString("address_type", "address");
                    else
                        bundle.putString("address_type", "delivery");
                    // The picked address and coordinates come back in onActivityResult under
                    // OPEN_GET_ADDRESS_ACTIVITY.
                    Transition.transitForResult(this, GetAddress.class, Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle);
                } else {
                    Utils.snackBar(this, getString(R.string.google_map_key_is_empty));
                }
            }
        } else {
            // metDate and llStartTime land here and route the pickers to the start fields.
            isStartDate = true;
            /*To open the datepicker*/
            openDatePicker();

        }
    }

    /*Animate the review task layout*/
    private void hideReviewTaskLayout(final boolean isPickup) {
        // Slides the review list out and only then opens the form, in pickup or delivery mode;
        // editTask relies on this so the heading reads after editableTask is set.
        YoYo.with(Techniques.SlideOutDown).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutReviewDetails.setVisibility(View.GONE);
                showEnterDetailsUI(isPickup);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(layoutReviewDetails);
    }

    /*To save the details of task in the class TaskCreated object*/
    private void saveDetails() {
        /*get the layout type of fleet */
        int layoutType = getFleetInfo().getLayoutType();
        /*checking the layout type whether it is appointment/fos and end-date should be greater than start-date */
        if (layoutType == 1 || layoutType == 2) {
            // For layout types 1 and 2 the end must be strictly later than the start; equal times
            // compare as 0 and are rejected with a snackbar, leaving the list untouched.
            if (DateUtils.getInstance().getDate(startDate, this).compareTo(DateUtils.getInstance().getDate(endDate, this)) >= 0) {
                Utils.snackBar(this, Restring.getString(this, R.string.invalid_end_date), metDate, Codes.SnackBarType.MESSAGE);
                return;
            }
        }
        // When editing, the listed object itself is changed, so it needs no re-adding below.
        TaskCreated task = editableTask != null ? editableTask : new TaskCreated();
        task.setAddress(metAddress.getText().toString());
        // An empty name falls back to the fleet's own name; with a null FleetInfo the typed text
        // is kept even if empty. Email below follows the same rule.
        if (getFleetInfo() == null || !metUserName.getText().toString().isEmpty()) {
            task.setName(metUserName.getText().toString());
        } else {
            task.setName(getFleetInfo().getName());
        }
        task.setLatlng(latlng);
        task.setPhone(metPhone.getText().toString());
        // Without a chosen template the agent's default template from the SDK agent data is
        // stored.
        task.setTemplate_name(etTemplate.getText().toString().isEmpty() ? Dependencies.getSDKAgentData(this).getTemplate() : etTemplate.getText().toString());
        task.setDescription(etDescription.getText().toString());
        // Task type comes from the current layout type, which showEnterDetailsUI set to 3 or 4 for
        // pickup or delivery.
        task.setTaskType(getFleetInfo().getLayoutType());
        task.setDate(startDate);
        task.setEndDate(endDate);
        if (getFleetInfo() == null || !metEmail.getText().toString().isEmpty()) {
            task.setEmail(metEmail.getText().toString());
        } else {
            task.setEmail(getFleetInfo().getEmail());
        }
        Constants.TaskType taskType = task.getTaskType();
        /*if this is a new task*/
        if (editableTask == null) {
            // The first entry put into an empty list is marked FIRST_TASK.
            if (createdTaskList.isEmpty()) {
                task.setLinkedLineStatus(Constants.TASK_LINKING_STATUS.FIRST_TASK.status);
            }
            /*To set last task in the task array*/
            int pickUpCount = 0;
            // A new delivery becomes LAST_TASK once two pickups appear earlier in the list: for
            // pickup, pickup the second pass makes pickUpCount 2 and the delivery is marked; with
            // one pickup it stays unmarked.
            for (TaskCreated taskCreated : createdTaskList) {
                if (taskCreated.getTaskType() == Constants.TaskType.PICK_UP) {
                    pickUpCount++;
                }
                if (pickUpCount >= 2 && taskType == Constants.TaskType.DELIVERY) {
                    task.setLinkedLineStatus(Constants.TASK_LINKING_STATUS.LAST_TASK.status);
                    break;
                }
            }
            // Only new tasks are appended; after this createArray builds the payload from the
            // whole list and apiCreateTask posts it, so each successful save submits the list.
            createdTaskList.add(task);
        }
        /*create the array that contains the task created on screen*/
        createArray();
    }

    /*notify the adapter that holds the task created list*/
    private void notifyAdapter() {
        // Cleared first so showEnterDetailsUI and saveDetails treat the next form as a new entry.
        editableTask = null;
        if (!createdTaskList.isEmpty()) {
            // Which add buttons show depends only on the type of the last entry in the list.
            Constants.TaskType taskType = createdTaskList.get(createdTaskList.size() - 1).getTaskType();
            switch (taskType) {
                case DELIVERY:
                    // After a delivery only further deliveries are offered, and that is hidden too
                    // once the list holds two or more pickups, so pickup, pickup, delivery shows
                    // neither button.
                    llAddPickupPoint.setVisibility(View.GONE);
                    llAddDeliveryPoint.setVisibility(View.VISIBLE);
                    tvAddDeliveryPoint.setText(Restring.getString(this, R.string.add_another_delivery_point));
                    int pickUpCount = 0;
                    lastTask:
                    for (TaskCreated taskCreated : createdTaskList) {
                        if (taskCreated.getTaskType() == Constants.TaskType.PICK_UP) {
                            pickUpCount++;
                            if (pickUpCount >= 2) {
                                llAddDeliveryPoint.setVisibility(View.GONE);
                                break lastTask;
                            }
                        }
                    }
                    break;
                case PICK_UP:
                    // After a pickup both another pickup and a first delivery point may be added.
                    llAddDeliveryPoint.setVisibility(View.VISIBLE);
                    llAddPickupPoint.setVisibility(View.VISIBLE);
                    tvAddDeliveryPoint.setText(Restring.getString(this, R.string.add_delivery_point));
                    break;
                case MOBILE_WORKFORCE:
                    // Mobile workforce and appointment entries can only be followed by another
                    // appointment.
                    llAddDeliveryPoint.setVisibility(View.VISIBLE);
                    llAddPickupPoint.setVisibility(View.GONE);
                    tvAddDeliveryPoint.setText(Restring.getString(this, R.string.add_another_appointment));
                    break;
                case APPOINTMENT:
                    llAddDeliveryPoint.setVisibility(View.VISIBLE);
                    llAddPickupPoint.setVisibility(View.GONE);
                    tvAddDeliveryPoint.setText(Restring.getString(this, R.string.add_another_appointment));
                    break;
            }
        }
        // The adapter is built on first use and only refreshed after that.
        if (createdTasksListAdapter == null) {
            setAdapter();
        } else {
            createdTasksListAdapter.notifyDataSetChanged();
        }
        Log.i("createdTaskList", "" + createdTaskList);
        /*hide the enter details layout; go back to the start if the task array is empty*/
        hideEnterDetailsUI(createdTaskList.isEmpty());
        /*clear all UI for creating new task*/
        clearUI();
        // Delete is offered only while editing; editTask shows it again.
        llDelete.setVisibility(View.GONE);
    }

    /*clear all UI for creating new task*/
    private void clearUI() {
        // Clears the typed fields, then reloads the current date-time and a fresh address, as for
        // a new entry.
        etDescription.setText("");
        metPhone.setText("");
        metUserName.setText("");
        metEmail.setText("");
        etTemplate.setText("");
        /*To get the current datetime and show it on the textview*/
        resetDateTime();
        /*To get the current address and show it on the textview*/
        resetAddress();
    }


    /*To Validate the data of entered by user*/
    private boolean isValidDetails() {
        // Keeps only digits and dots: "+1 (555) 010-9999" becomes "15550109999", 11 characters,
        // which passes the length check below.
        String phone = Utils.get(metPhone).replaceAll("[^\\d.]", "");
        if (!phone.isEmpty()) {
            boolean isPhoneNoValid;

            // An exception from the validator counts as an invalid number instead of ending the
            // save.
            try {
                isPhoneNoValid = Utils.isValidPhoneNumber(phone);
            } catch (Exception e) {
                isPhoneNoValid = false;
                Log.e(TAG, "Validating Phone Number: " + e);
            }

            // Checks run in order and stop at the first failure: format, at least 10 characters,
            // email only when one is typed, then a non-empty address.
            if (!isPhoneNoValid) {
                Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number));
                metPhone.requestFocus();
                return false;
            } else if (phone.length() < 10) {
                Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number_length));
                metPhone.requestFocus();
                return false;
            } else if (!metEmail.getText().toString().isEmpty() && !Utils.isEmailValid(metEmail.getText().toString())) {
                metEmail.setError(Restring.getString(this, R.string.invalid_email));
                metEmail.requestFocus();
                return false;
            } else if (metAddress.getText().toString().isEmpty()) {
                metAddress.setError(Restring.getString(this, R.string.required));
                metAddress.requestFocus();
                startLocationFetcher();
                return false;
            } else {
                return true;
            }
        } else {
            // An empty phone after stripping is rejected, so every saved entry carries a phone.
            Utils.setErrorOn(metPhone, getString(R.string.please_enter_phone_number));
            metPhone.requestFocus();
            return false;
        }
    }

    /*create the array that contains the task created on screen*/
    private void createArray() {
        try {
            int layoutType = getFleetInfo().getLayoutType();
            /*if appointment/fos layout then the data added in this array will be appointment array*/
            if (layoutType == 1 || layoutType == 2) {
                appointments = new JSONArray();
                for (TaskCreated taskCreated : createdTaskList) {
                    JSONObject object = new JSONObject();
                    object.put("address", taskCreated.getAddress());
                    object.put("name", taskCreated.getName());
                    LatLng latLng = taskCreated.getLatlng();
                    // Missing coordinates go out as empty strings, present ones as decimal text.
                    object.put("latitude", latLng != null ? latLng.latitude + "" : "");
                    object.put("longitude", latLng != null ? latLng.longitude + "" : "");
                    object.put("phone", taskCreated.getPhone());
                    object.put("template_name", taskCreated.getTemplate_name());
                    object.put("description", taskCreated.getDescription());
                    object.put("start_time", taskCreated.getDate());
                    object.put("end_time", taskCreated.getEndDate());
                    object.put("email", taskCreated.getEmail());
                    appointments.put(object);
                }
            } else {/*else the data added in this the pickpup and delivery array*/
                pickpups = new JSONArray();
                deliveries = new JSONArray();
                for (TaskCreated taskCreated : createdTaskList) {
                    JSONObject object = new JSONObject();
                    object.put("address", taskCreated.getAddress());
                    object.put("name", taskCreated.getName());
                    LatLng latLng = taskCreated.getLatlng();
                    object.put("latitude", latLng != null ? latLng.latitude + "" : "");
                    object.put("longitude", latLng != null ? latLng.longitude + "" : "");
                    object.put("phone", taskCreated.getPhone());
                    object.put("template_name", taskCreated.getTemplate_name());
                    object.put("description", taskCreated.getDescription());
                    object.put("time", taskCreated.getDate());
                    object.put("email", taskCreated.getEmail());
                    // Any type other than PICK_UP is put into deliveries.
                    if (taskCreated.getTaskType() == Constants.TaskType.PICK_UP) {
                        pickpups.put(object);
                    } else {
                        deliveries.put(object);
                    }
                }
            }
        } catch (Exception e) {
            // A JSON error is only printed; apiCreateTask below is still called with whatever the
            // arrays hold.
            e.printStackTrace();
        }
        /*api call to create Task*/
        apiCreateTask();
    }

    /*api call to create Task*/
    private void apiCreateTask() {
        int layoutType = fleetInfo.getLayoutType();
        // The server gets pickup/delivery as 0, so local types 3 and 4 map back to 0; 4 becomes 0
        // while 1 stays 1.
        final int apiLayoutType = (layoutType == 3 || layoutType == 4) ? 0 : layoutType;
        // All three arrays are added; any array not built by this createArray call goes in as it
        // was left before.
        final CommonParams.Builder builder =
                new CommonParams.Builder()
                        .add("pickups", pickpups)
                        .add("deliveries", deliveries)
                        .add("appointments", appointments)
                        .add("access_token", Dependencies.getAccessToken(this))
                        .add("fleet_id", getFleetInfo().getFleet_id())
                        .add("layout_type", apiLayoutType);

        // auto_assign is sent only when unassigned creation is allowed and the send-to-others
        // option is checked.
        if (AccessControl.isCreateUnassignedTask(this) && rdBtnAutoAssign.isChecked()) {
            builder.add("auto_assign", 1);
        }

        /*api get called to create task*/
        RestClient.getApiInterface(this).createTask(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                final TaskResult taskResult = (TaskResult) commonResponse.toResponseModel(TaskResult.class);
                ProgressDialog.dismiss();
                // Opens the first created job, preferring pickups, then deliveries, then
                // appointments.
                if (taskResult != null && taskResult.getPickups() != null) {
                    getTaskFromServer(taskResult.getPickups().get(0).getJob_id());
                } else if (taskResult != null && taskResult.getDeliveries() != null) {
                    getTaskFromServer(taskResult.getDeliveries().get(0).getJob_id());
                } else if (taskResult != null && taskResult.getAppointments() != null) {
                    getTaskFromServer(taskResult.getAppointments().get(0).getJob_id());
                } else {
                    /*log firebase event*/
                    getAppManager().logFirebaseEvent("create_task_created");
                    /*To send the control back to HomeActivity*/
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("reload_tasks_list", true);
                    new Intent().putExtras(bundle);
                    // With no job id to open, the flow returns to HomeActivity.
                    Transition.startActivity(CreateTaskActivity.this, HomeActivity.class);
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /*api call to get details of a particular task*/
    private void getTaskFromServer(final String job_id) {
        Log.e(TAG, "getTaskFromServer: " + job_id);
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", job_id)
                .build();

        RestClient.getApiInterface(this).viewTaskViaId(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                Task[] tasks = (Task[]) commonResponse.toResponseModel(Task[].class);

                // jobStatus arrives as text and is parsed as a double, then truncated, so "3.0"
                // and "3" both give 3.
                if (tasks.length > 0 && (int) Double.parseDouble(tasks[0].getJobStatus()) == Constants.TaskStatus.ACKNOWLEDGED.value) {
                    // The task is stored on AppManager and opened for result; the status it
                    // returns is handled under OPEN_TASK_ACTIVITY.
                    AppManager.getInstance().setCurrentTask(tasks[0]);
                    /*log firebase event*/
                    getAppManager().logFirebaseEvent("create_task_created");

                    Bundle bundle = new Bundle();
                    bundle.putString("job_id", job_id);
                    bundle.putBoolean("is_come_from_create_task", true);
                    Intent intent = new Intent(CreateTaskActivity.this, TaskDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, Codes.Request.OPEN_TASK_ACTIVITY, bundle);
                } else {
                    /*log firebase event*/
                    getAppManager().logFirebaseEvent("create_task_created");
                    /*To send the control back to HomeActivity*/
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("reload_tasks_list", true);
                    new Intent().putExtras(bundle);
                    // Any other status, or an empty result, returns to HomeActivity instead of
                    // opening the task.
                    Transition.startActivity(CreateTaskActivity.this, HomeActivity.class);
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /*Animate the add new point layout*/
    private void openAddNewPointLayout(final boolean isPickup) {
        // Slides the options out in 200 ms and opens the form only when that slide ends.
        YoYo.with(Techniques.SlideOutDown).duration(200).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llPickupDeliveryOptions.setVisibility(View.GONE);
                showEnterDetailsUI(isPickup);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(llPickupDeliveryOptions);
    }

    /*Animate the enter details layout*/
    private void showEnterDetailsUI(final boolean isPickup) {
        // Type 1 reads its labels through Restring, type 2 reads resources directly, and every
        // other value is treated as pickup or delivery.
        switch (getFleetInfo().getLayoutType()) {
            case 1://APPOINTMENT
                tvHeading.setText(Restring.getString(this, editableTask != null ? R.string.edit_appointment : R.string.add_appointment));
                btnSaveDetails.setText(Restring.getString(this, R.string.save_appointment));
                break;
            case 2://FOS
                String tvHeadingString = editableTask != null ? Restring.getString(this, R.string.edit_fos) : getString(R.string.add_fos);
                tvHeading.setText(tvHeadingString);
                btnSaveDetails.setText(getString(R.string.save_fos));
                break;
            default://PICKUP / DELIVERY
                if (editableTask != null) {
                    tvHeading.setText(Restring.getString(this, isPickup ? R.string.edit_pickup_point : R.string.edit_delivery_point));
                } else {
                    tvHeading.setText(Restring.getString(this, isPickup ? R.string.add_pickup_point : R.string.add_delivery_point));
                }
                btnSaveDetails.setText(Restring.getString(this, isPickup ? R.string.save_pickup_point : R.string.save_delivery_point));
                metDate.setFloatingLabelText(Restring.getString(this, isPickup ? R.string.pickup_before : R.string.deliver_before));
                // Writes 3 or 4 back into FleetInfo; saveDetails, createArray, apiCreateTask and
                // the address picker all read this value afterwards.
                getFleetInfo().setLayoutType(String.valueOf(isPickup ? 3 : 4));
                break;
        }
        // The back arrow marks the form; performBackAction decides what back does from this
        // layout's visibility.
        imgClose.setBackgroundResource(R.drawable.back);
        YoYo.with(Techniques.BounceInUp).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                layoutEnterTaskDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(layoutEnterTaskDetails);
    }

    /*Animate the enter details layout*/
    private void hideEnterDetailsUI(final boolean isBack) {
        // After the form slides away, isBack true restarts from the first layout, as notifyAdapter
        // does for an empty list; false shows the review list.
        YoYo.with(Techniques.SlideOutDown).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                /*hide the enter details layout*/
                layoutEnterTaskDetails.setVisibility(View.GONE);
                /*if on back from the top toolbar then this block will be executed*/
                if (isBack) {
                    /*If the layout type is appointment/fos then show the enter details layout*/
                    if (fleetInfo.getLayoutType() == 1 || fleetInfo.getLayoutType() == 2) {
                        showEnterDetailsUI(false);
                    } else {/*Otherwise show the pickup-delivery options layout*/
                        showPickupDeliveryOptions();
                    }
                } else {
                    /*Otherwise show the review details layout*/
                    showReviewTaskLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(layoutEnterTaskDetails);
    }

    /*Animate the review details layout*/
    private void showReviewTaskLayout() {
        /*Get Heading String*/
        String heading = getAppManager().isEnglishLanguage(this) ? Restring.getString(this, R.string.add_new) + " " + getAppManager().callTaskas(this) : Restring.getString(this, R.string.add_new_task);
        tvHeading.setText(heading);

        imgClose.setBackgroundResource(R.drawable.ic_close_menu);
        YoYo.with(Techniques.BounceInUp).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                layoutReviewDetails.setVisibility(View.VISIBLE);
                // The connector between listed entries shows only for pickup/delivery flows, not
                // for layout types 1 and 2.
                taskConnector.setVisibility(fleetInfo.getLayoutType() == 1 || fleetInfo.getLayoutType() == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(layoutReviewDetails);
    }


    /*To set the date and time text in the textview*/
    private void setDateTimeText() {
        Calendar c = Calendar.getInstance();
        /*If start date is selected*/
        if (isStartDate) {
            // Calendar.set leaves seconds as they are now, so picking 11:00 at 10:58:42 stores
            // 11:00:42.
            c.set(year, month, day, hour, minute);
            // The stored format is fixed; only the shown text follows the user's date-time format
            // and locale.
            startDate = DateUtils.getInstance().getFormattedDate(c.getTime(), "yyyy-MM-dd HH:mm:ss");
            metDate.setText(DateUtils.getInstance().parseDateAs(startDate, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale));
        } else {
            /*If end date is selected*/
            c.set(endYear, endMonth, endDay, endHour, endMinute);
            endDate = DateUtils.getInstance().getFormattedDate(c.getTime(), "yyyy-MM-dd HH:mm:ss");
            metEndTime.setText(DateUtils.getInstance().parseDateAs(endDate, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale));
        }
    }

    /*To get fleet details*/
    private FleetInfo getFleetInfo() {
        // Falls back to the intent extra, then to the app-wide FleetInfo, when the field is null.
        if (fleetInfo != null)
            return fleetInfo;
        if (getIntent().getExtras() != null)
            return getIntent().getExtras().getParcelable(FleetInfo.class.getName());
        else
            return AppManager.getInstance().getFleetInfo();
    }

    /*To open the datepicker*/
    private void openDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setListener(this);
        // The picker's earliest selectable date is the current moment.
        datePicker.setMinDate(System.currentTimeMillis());
        if (isStartDate) {
            // Preselects the stored start date only when year, month and day are all above zero;
            // otherwise the picker keeps its own default.
            if (year > 0 && month > 0 && day > 0) {
                datePicker.setDay(day);
                datePicker.setMonth(month);
                datePicker.setYear(year);
            }
        } else {
            if (endYear > 0 && endMonth > 0 && endDay > 0) {
                datePicker.setDay(endDay);
                datePicker.setMonth(endMonth);
                datePicker.setYear(endYear);
            }
        }
        datePicker.show(getSupportFragmentManager(), TAG);
    }

    /*To open the timepickter*/
    private void showTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        // The clock style follows the 24-hour setting from Dependencies.
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(this));
        timePickerFragment.setListener(this);
        if (isStartDate) {
            // Preselects the stored time only when both hour and minute are above zero.
            if (hour > 0 && minute > 0) {
                timePickerFragment.setHour(hour);
                timePickerFragment.setMinute(minute);
            }
        } else {
            if (endHour > 0 && endMinute > 0) {
                timePickerFragment.setHour(endHour);
                timePickerFragment.setMinute(endMinute);
            }
        }

        timePickerFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Stores the date on the side chosen by isStartDate; the field text changes only once
        // onTimeSet has run.
        setDateVariables(year, month, day);
        // The time picker follows only while the date picker view is still shown.
        if (view.isShown())
            showTimePicker();
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // These logs compare picked values with the clock; only setTimeVariables and
        // setDateTimeText change state here.
        Log.i("Year", "==" + year + "===" + calendar.get(Calendar.YEAR));
        Log.i("month", "==" + month + "===" + calendar.get(Calendar.MONTH));
        Log.i("day", "==" + day + "===" + calendar.get(Calendar.DAY_OF_MONTH));

        Log.i("hour", "==" + hour + "===" + calendar.get(Calendar.HOUR));
        Log.i("minute", "==" + minute + "===" + calendar.get(Calendar.MINUTE));

        setTimeVariables(hour, minute);

        setDateTimeText();

    }

    private void setDateVariables(int year, int month, int day) {
        // Writes the picked date to the start or end parts chosen by isStartDate.
        if (isStartDate) {
            this.year = year;
            this.month = month;
            this.day = day;
        } else {
            this.endYear = year;
            this.endMonth = month;
            this.endDay = day;
        }
    }

    private void setTimeVariables(int hour, int minute) {
        // Writes the picked time to the start or end parts chosen by isStartDate.
        if (isStartDate) {
            this.hour = hour;
            this.minute = minute;
        } else {
            this.endHour = hour;
            this.endMinute = minute;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode);
        // Only RESULT_OK results are used, so a cancelled picker leaves the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case Codes.Request.OPEN_GET_ADDRESS_ACTIVITY:
                    if (bundle != null) {
                        // Address text and coordinates come from the picker together, replacing
                        // both.
                        metAddress.setText(bundle.getString("selected_address"));
                        latlng = bundle.getParcelable("selected_latlng");
                    }
                    break;
                case Codes.Request.OPEN_SEARCH_TEMPLATE_ACTIVITY:
                    if (bundle != null) {
                        etTemplate.setText(bundle.getString("selected_template"));
                    }
                    break;
                case Codes.Request.OPEN_TASK_ACTIVITY:
                    Bundle bundle1 = data.getExtras();
                    if (bundle1 != null) {
                        // taskstatus from TaskDetailsActivity picks the snackbar; a cancel shows
                        // the branded message, or task_submit_error when that message is empty,
                        // and other values show nothing.
                        int taskStatus = bundle1.getInt("taskstatus");
                        if (taskStatus == (Constants.TaskStatus.SUCCESSFUL.value)) {
                            Utils.snackBar(this, getString(R.string.task_submit), Codes.SnackBarType.SUCCESS);
                        } else if (taskStatus == Constants.TaskStatus.FAILED.value) {
                            /*
                            To show failure message
                            */
                            Utils.snackBar(this, getString(R.string.task_fail_error), Codes.SnackBarType.ERROR);
                        } else if (taskStatus == Constants.TaskStatus.CANCELED.value) {
                            /*
                            To show cancel message
                            */
                            Utils.snackBar(this, Dependencies.getSDKAgentData(this).getBrandedCancelMessage().equals("") ? getString(R.string.task_submit_error) : Dependencies.getSDKAgentData(this).getBrandedCancelMessage(), Codes.SnackBarType.ERROR);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes templatesArray directly.
        etTemplate.setText(templatesArray[position]);
    }

    /*api call to get Templates*/
    private void apiGetTemplates() {
        /*to disable the view*/
        relTemplateParent.setEnabled(false);
        // Template controls stay disabled until initializeTemplates receives a non-empty list.
        etTemplate.setEnabled(false);
        int layoutType = fleetInfo.getLayoutType();
        // Same mapping as apiCreateTask: types 3 and 4 are sent as 0.
        final int apiLayoutType = (layoutType == 3 || layoutType == 4) ? 0 : layoutType;
        Log.i(TAG, "getFleet_id(): " + fleetInfo.getFleet_id());
        CommonParams commonParams =
                new CommonParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this))
                        .add("fleet_id", fleetInfo.getFleet_id())
                        .add("layout_type", apiLayoutType)
                        .build();

        RestClient.getApiInterface(this).getTemplates(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                String[] templatesArray = (String[]) commonResponse.toResponseModel(String[].class);
                initializeTemplates(templatesArray);
            }

            @Override
            public void failure(APIError error) {
                // A failed request is handled like an empty list.
                initializeTemplates(null);
            }
        });
    }

    /*Shows the template selector when templates are available*/
    private void initializeTemplates(String[] templatesArray) {
        // A non-empty array shows and enables the selector; null or empty hides it and leaves it
        // disabled.
        if (templatesArray != null && templatesArray.length > 0) {
            relTemplateParent.setVisibility(View.VISIBLE);
            relTemplateParent.setEnabled(true);
            etTemplate.setEnabled(true);
            this.templatesArray = templatesArray;
        } else {
            relTemplateParent.setVisibility(View.GONE);
        }
    }

    /*override default back press method*/
    @Override
    public void onBackPressed() {
        // Hardware back follows the same rules as the toolbar close or back icon.
        performBackAction();
    }

    /*To show the exit dialog*/
    private void performBackAction() {
        /*If enter details layout is visible*/
        if (layoutEnterTaskDetails.getVisibility() == View.VISIBLE) {
            /*
              Exit when created task list is empty, else go back to the review layout
             */
            if (createdTaskList.isEmpty()) {
                // Leaving the form with no saved entries exits at once, with no prompt.
                exit();
            } else {
                // With saved entries, back returns to the review list instead of exiting.
                hideEnterDetailsUI(false);
            }
        } else {
            /*To show the message on exit dialog*/
            String message = Restring.getString(CreateTaskActivity.this, R.string.are_you_sure_you_want_to_delete)
                    .replace(Restring.getString(this, R.string.task_en).toLowerCase(), AppManager.getInstance().callTaskas(this).toLowerCase());
            // Outside the form a confirmation is shown, its text swapping the lowercase task word
            // for the lowercase custom term; only the positive choice exits.
            new OptionsDialog.Builder(CreateTaskActivity.this).message(message).listener(new OptionsDialog
                    .Listener() {
                @Override
                public void performPositiveAction(int requestCode, Bundle data) {
                    exit();
                }

                @Override
                public void performNegativeAction(int requestCode, Bundle data) {

                }
            }).build().show();
        }

    }

    /*finish transition of this activity*/
    private void exit() {
        // Always reports RESULT_OK with an empty bundle before the exit transition.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        Transition.exit(CreateTaskActivity.this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //To initialize the RecyclerView Adapter
    private void setAdapter() {
        // A failure while building the adapter shows parse_problem instead of passing the
        // exception up.
        try {
            createdTasksListAdapter = new CreatedTasksListAdapter(this, createdTaskList);
            rvTasks.setAdapter(createdTasksListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.snackBar(this, Restring.getString(this, R.string.parse_problem), findViewById(R.id.rlParent), Codes.SnackBarType.ERROR);
        }
    }

    /**
     * Opens a listed task for editing: editableTask is set before the form animation ends, so the
     * heading says edit and saveDetails changes this object.
     */
    public void editTask(TaskCreated taskCreated) {
        editableTask = taskCreated;
        hideReviewTaskLayout(taskCreated.getTaskType() == Constants.TaskType.PICK_UP);
        etDescription.setText(taskCreated.getDescription());
        metPhone.setText(taskCreated.getPhone());
        metUserName.setText(taskCreated.getName());
        metEmail.setText(taskCreated.getEmail());
        // An empty stored date leaves the form's current date in place.
        if (!taskCreated.getDate().isEmpty()) {
            startDate = taskCreated.getDate();
            metDate.setText(DateUtils.getInstance().parseDateAs(taskCreated.getDate(), "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale));
        }
        metAddress.setText(taskCreated.getAddress());
        // Restores the entry's own coordinates so a save keeps them.
        latlng = taskCreated.getLatlng();
        if (!taskCreated.getEndDate().isEmpty()) {
            endDate = taskCreated.getEndDate();
            metEndTime.setText(DateUtils.getInstance().parseDateAs(taskCreated.getEndDate(), "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale));
        }
        etTemplate.setText(taskCreated.getTemplate_name());
        // Delete is visible only in this edit mode; notifyAdapter hides it again.
        llDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the class name key that getBundleExtras reads after a restore.
        outState.putParcelable(FleetInfo.class.getName(), fleetInfo);
        super.onSaveInstanceState(outState);
    }

    private void startLocationFetcher() {
        // Returns at once without location permission; the permission callback calls this method
        // again.
        if (!checkLocationPermissions())
            return;
        ProgressDialog.show(this);
        if (locationFetcher == null) {
            // The first call creates the high-accuracy fetcher; later calls reconnect the existing
            // one, which onPause and onLocationChanged destroy.
            locationFetcher = new LocationFetcher(this, 1000, LocationFetcher.PRIORITY_HIGH_ACCURACY, this);
        } else {
            locationFetcher.connect();
        }
    }

    private boolean checkLocationPermissions() {
        String[] permissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Asks for both coarse and fine location with an explanation string under the LOCATION
        // request code.
        return getAppManager().askUserToGrantPermission(this, permissionArray, Restring.getString(this, R.string.please_grant_permission_location_text), Codes.Permission.LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);

        // Both accepted request codes lead back to startLocationFetcher whatever the result, and
        // that method checks permission again itself.
        if (requestCode == Codes.Permission.LOCATION || requestCode == 7) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationFetcher();
            } else {
                startLocationFetcher();
            }
        }
    }


    @Override
    public void onLocationChanged(Location location, int i) {
        Log.e(TAG, "onLocationChanged" + LocationUtils.isMockLocation(this, location));

        // Closes the progress dialog that startLocationFetcher opened.
        ProgressDialog.dismiss();
        // A fix at exactly 0,0 is ignored and the fetcher keeps running.
        if (location != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {

            // Saved through LocationUtils before resetAddress starts SetAddress, which reads
            // LocationUtils.getLastLatLng.
            LocationUtils.saveLocation(this, location);

            //To initialize address  for task(Get the current address)
            resetAddress();

            if (locationFetcher != null) {
                // One usable fix is enough, so the fetcher is released.
                locationFetcher.destroy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the fetcher while paused; startLocationFetcher reconnects it later.
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }

    /**
     * Reverse-geocodes the last saved location off the main thread and puts the result in the
     * address field.
     */
    private class SetAddress extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            Log.i("doInBackground", "doInBackground");

            // Overwrites latlng with the last saved location, replacing coordinates taken from the
            // address picker or from editTask.
            latlng = LocationUtils.getLastLatLng(CreateTaskActivity.this);
            return MapUtils.getGAPIAddress(CreateTaskActivity.this, latlng);
        }

        @Override
        protected void onPostExecute(String Address) {
            metAddress.setText(Address);
            // Auto-save path for a passed phone: once an address exists the phone is filled and
            // save pressed, and onClick then clears phoneNumber so a later refresh does not save
            // again.
            if (!Utils.isEmpty(Address) && !Utils.isEmpty(phoneNumber)) {
                metPhone.setText(phoneNumber);
                btnSaveDetails.performClick();
            }
        }
    }

}
