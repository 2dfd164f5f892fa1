/*
 * Shows a checklist custom field as a collapsible list under a label, which gets a red asterisk
 * when the field is mandatory. `render` stores the field and registers this object as its
 * listener. It then parses the checklist items from the field's fleet data as JSON, or from its
 * data when fleet data is null or empty. The parsed list is written straight back into fleet data
 * and handed to an adapter. Tapping the header slides the list in or out and turns the arrow icon
 * 180 degrees, so `render` must run before anything that reads `customField`.
 */
package obvalin.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.adapter.SignupTemplateChecklistAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.CustomField;
import obvalin.model.CustomFieldCheckListItem;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public class SignupTemplateChecklist implements View.OnClickListener, CustomField.Listener {

    private VerificationActivity activity;
    private View view;

    private RelativeLayout rlCheckList;
    private ImageView ivCheckList;
    private TextView tvCustomFieldLabel;
    private RecyclerView rvCheckList;

    private CustomField customField;

    private RotateAnimation rotateAnimation;
    private Animation animationUp, animationDown;

    private ArrayList<CustomFieldCheckListItem> checkListItems;

    public SignupTemplateChecklist(Activity activity) {
        // The cast means the constructor only accepts a `VerificationActivity`; any other
        // `Activity` throws `ClassCastException` here.
        this.activity = (VerificationActivity) activity;

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are not applied until whoever
        // receives `render`'s result attaches it.
        view = inflater.inflate(R.layout.layout_signup_template_checklist, null);

        rlCheckList = view.findViewById(R.id.rlCheckList);
        ivCheckList = view.findViewById(R.id.ivChecklist);
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        rvCheckList = view.findViewById(R.id.rvCheckList);

        setAnimations();
        // Taps on the header row reach `onClick` below.
        Utils.setOnClickListener(this,rlCheckList);
    }

    /**
     * Only the slide-up animation gets a listener, because hiding must wait for it to finish; the
     * slide-down path instead makes the list visible before starting.
     */
    private void setAnimations() {
        animationUp = AnimationUtils.loadAnimation(activity, R.anim.tkn_slide_up);
        animationDown = AnimationUtils.loadAnimation(activity, R.anim.tkn_slide_down);

        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the list only after slide-up ends keeps the animation visible; hiding
                // earlier would make it vanish at once.
                rvCheckList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Turns the arrow half a turn about its centre over 250 ms at a constant rate; a view
        // animation does not keep its end state, so the end listener below stores the result in
        // the view's rotation.
        rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Flips the stored rotation between 0 and 180 after each turn, so the arrow stays
                // in its new position; for example, rotation 0 becomes 180 after the first tap and
                // 0 after the second.
                if (ivCheckList.getRotation() == 180) {
                    ivCheckList.setRotation(0);
                } else {
                    ivCheckList.setRotation(180);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public View render(CustomField customField) {
        this.customField = customField;
        // Registering here makes this object the field's listener, so later `CustomField`
        // callbacks reach this view.
        this.customField.setListener(this);

        // Label
        SpannableStringBuilder obj = new SpannableStringBuilder();
        obj.append(customField.getLabelName(activity));
        if (this.customField.isMandatory()) {
            int start = obj.length();
            obj.append("*");
            int end = obj.length();
            // `SPAN_EXCLUSIVE_EXCLUSIVE` colours only the asterisk, and text appended after it
            // would not turn red.
            obj.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCustomFieldLabel.setText(obj);

        // The layout manager must be set before `setAdapter` attaches an adapter, or the
        // `RecyclerView` will not lay out any rows.
        rvCheckList.setLayoutManager(new LinearLayoutManager(this.activity));
        setAdapter();
        return view;
    }

    @Override
    public View getItemView() {
        return view;
    }

    /**
     * A parse exception shows a snackbar and leaves the list empty. A null result, which Gson
     * gives for null or empty JSON text, also leaves the list without an adapter.
     */
    private void setAdapter() {

        try {

            checkListItems = getChecklist(customField);

            if (checkListItems != null) {
                // Saves the parsed list back to fleet data before the adapter is built, so the
                // field already holds the list in this JSON form even if the user changes nothing.
                performSaveAction();
                SignupTemplateChecklistAdapter checkListAdapter = new SignupTemplateChecklistAdapter(activity, checkListItems,customField);
                rvCheckList.setAdapter(checkListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.snackBar(activity, Restring.getString(activity,R.string.parse_problem), rlCheckList, Codes.SnackBarType.ERROR);
        }
    }

    private void performSaveAction() {
        String fleetData = new Gson().toJson(checkListItems, new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
        }.getType());
        customField.setFleet_data(fleetData);
    }

    /**
     * Picks the JSON source: fleet data when it is non-null and not empty, ignoring case,
     * otherwise data. For example, a fleet data of "" with data `[...]` parses data. All three
     * branches use the same list type.
     */
    private ArrayList<CustomFieldCheckListItem> getChecklist(CustomField customField) throws Exception {
        Type type;

        Log.e("ContentValues", "CustomField: " + customField.toString());
        Log.e("ContentValues", "CustomField Data: " + customField.getData());

        if (customField.getFleet_data() == null) {
            type = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
            }.getType();
            return new Gson().fromJson(customField.getData(), type);

        } else if (customField.getFleet_data().equalsIgnoreCase("")) {
            type = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
            }.getType();
            return new Gson().fromJson(customField.getData(), type);

        } else {
            type = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
            }.getType();
            return new Gson().fromJson(customField.getFleet_data(), type);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlCheckList) {
            // A rejected tap changes neither the list nor the arrow.
            if (!Utils.isClickable())
                return;
            // `isShown` is also false when an ancestor is hidden or the view is detached, in which
            // case the tap takes the expand branch.
            if (rvCheckList.isShown()) {
                rvCheckList.startAnimation(animationUp);
            } else {
                rvCheckList.setVisibility(View.VISIBLE);
                rvCheckList.startAnimation(animationDown);
            }
            // The arrow turns on every accepted tap, so its direction stays in step with whether
            // the list is open or closed.
            ivCheckList.startAnimation(rotateAnimation);
        }
    }

    @Override
    public Constants.ActionEvent getStatus() {
        return null;
    }

    @Override
    public Object getView() {
        // Returns this component, not the Android view; the inflated layout comes from
        // `getItemView`.
        return this;
    }

    @Override
    public void reflect(CustomField customField) {

    }
}
