/*
 * Builds the pages of a promotional popup shown in a pager inside a dialog. Each page has a title,
 * a description, up to two styled action buttons and an optional square promo image.
 * instantiateItem inflates each page and attaches it to the container, and destroyItem removes it
 * again. isViewFromObject matches a page by comparing it with the root returned from
 * instantiateItem. A button tap calls sendButtonClicked and then dismisses the shared dialog.
 * sendButtonClicked queues a click report to the backend. Then, for action type 2, it hands the
 * button's callback data as JSON to the OnPromotionalDialogButtonClick listener; otherwise it
 * opens the button's http or https URL in a browser.
 */
package com.sydedex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.callback.OnPromotionalDialogButtonClick;
import com.sydedex.database.CommonData;
import com.sydedex.model.promotionalPopupData.Datum;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonResponse;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.utils.RoundedCornersTransformation;
import com.sydedex.utils.filepicker.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<Datum> mResources;
    private OnPromotionalDialogButtonClick onPromotionalDialogButtonClick;
    /**
     * Dismissed after any button tap, on every page.
     */
    private Dialog dialog;

    public ViewPagerAdapter(Activity activity, ArrayList<Datum> resources, OnPromotionalDialogButtonClick cButtonClick, Dialog dialog) {
        this.activity = activity;
        this.mResources = resources;
        this.onPromotionalDialogButtonClick = cButtonClick;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of promotion_banner_view to be a RelativeLayout; any other
        // root type throws ClassCastException.
        return view.equals((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate Layout and assign item..
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View viewItem = layoutInflater.inflate(R.layout.promotion_banner_view, container, false);
        Datum datum = mResources.get(position);
        Button buttonTwo = viewItem.findViewById(R.id.buttonTwoBT);
        Button buttonOne = viewItem.findViewById(R.id.buttonOneBT);
        TextView tvDescription = viewItem.findViewById(R.id.descriptionTV);
        TextView tvTitle = viewItem.findViewById(R.id.titleTV);
        ImageView promoImageIV = viewItem.findViewById(R.id.promoImageIV);
        // assign values....
        tvTitle.setText(datum.getTitle());
        tvDescription.setText(datum.getDescription());
        // Both buttons start hidden and become visible only when the buttons list has exactly one
        // or two entries. With three or more, neither is shown, although click listeners are still
        // attached.
        buttonTwo.setVisibility(View.GONE);
        buttonOne.setVisibility(View.GONE);
        if (datum.getCustomAttributes() != null) {
            if (datum.getCustomAttributes().getButtons() != null) {
                if (datum.getCustomAttributes().getButtons().size() > 0) {
                    if (datum.getCustomAttributes().getButtons().size() == 1) {
                        buttonOne.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.GONE);
                        buttonOne.setText(datum.getCustomAttributes().getButtons().get(0).getLabel());
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, such as an empty one; "#FF0000" is accepted.
                        buttonOne.setTextColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getTextColor()));
                        buttonOne.setBackgroundColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getBackgroundColor()));
                        // This replaces the plain background color set on the line above with the
                        // rounded drawable, which is then tinted. The cast assumes that resource
                        // inflates to a GradientDrawable.
                        buttonOne.setBackgroundResource(R.drawable.hippo_rounded_corners);
                        GradientDrawable mGradientDrawable = (GradientDrawable) buttonOne.getBackground();
                        mGradientDrawable.setColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getBackgroundColor()));
                    } else if (datum.getCustomAttributes().getButtons().size() == 2) {
                        buttonTwo.setText(datum.getCustomAttributes().getButtons().get(1).getLabel());
                        buttonTwo.setTextColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(1).getTextColor()));
                        buttonTwo.setBackgroundColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(1).getBackgroundColor()));
                        buttonOne.setBackgroundColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getBackgroundColor()));
                        buttonOne.setText(datum.getCustomAttributes().getButtons().get(0).getLabel());
                        buttonOne.setTextColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getTextColor()));
                        buttonTwo.setBackgroundResource(R.drawable.hippo_rounded_corners);
                        buttonOne.setBackgroundResource(R.drawable.hippo_rounded_corners);
                        // mutate gives each button its own copy of the shared rounded-corner
                        // drawable, so tinting one button does not recolor the other.
                        GradientDrawable mGradientDrawable = (GradientDrawable) buttonOne.getBackground().mutate();
                        GradientDrawable mGradientDrawable1 = (GradientDrawable) buttonTwo.getBackground().mutate();
                        mGradientDrawable.setColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(0).getBackgroundColor()));
                        mGradientDrawable1.setColor(Color.parseColor(datum.getCustomAttributes().getButtons().get(1).getBackgroundColor()));
                        buttonOne.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                    }
                    // Each listener reads the page position back from its tag and looks up the
                    // record again. Button one always sends entry 0 and button two always sends
                    // entry 1.
                    buttonOne.setTag(position);
                    buttonOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            sendButtonClicked(mResources.get(pos).getCustomAttributes().getButtons().get(0), mResources.get(pos).getChannelId().toString());
                            dialog.dismiss();
                        }
                    });
                    buttonTwo.setTag(position);
                    buttonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            sendButtonClicked(mResources.get(pos).getCustomAttributes().getButtons().get(1), mResources.get(pos).getChannelId().toString());
                            dialog.dismiss();
                        }
                    });

                }
            } else {
                // Reached only when the buttons list is null; both buttons are already hidden at
                // this point.
                buttonTwo.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
            }
        }


        if (datum.getCustomAttributes() != null && datum.getCustomAttributes().getImage() != null) {
            if (datum.getCustomAttributes().getImage().getImageUrl() != null) {
                if (!datum.getCustomAttributes().getImage().getImageUrl().isEmpty()) {
                    promoImageIV.setVisibility(View.VISIBLE);

                    // The extension of the image URL feeds the GIF test below.
                    String extension = Util.getExtension(datum.getCustomAttributes().getImage().getImageUrl());
                    // Only the display width is used; it becomes both sides of the image so the
                    // image is square.
                    Display add = activity.getWindowManager().getDefaultDisplay();
                    int width = add.getWidth();
                    add.getHeight();

                    // square image sized to the display width
                    promoImageIV.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                    // The view is scaled horizontally to 93% when drawn, which leaves a side
                    // margin without changing the width given to layout.
                    promoImageIV.setScaleX(0.93f);
                    promoImageIV.requestLayout();
                    // Rounded-corner transformation, with the placeholder shown both while loading
                    // and on error, no fade animation, and disk caching of both the source data
                    // and the decoded image.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(activity, 10, 1))
                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.hippo_placeholder))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(ContextCompat.getDrawable(activity, R.drawable.hippo_placeholder));

                    // This is the same GIF rule as for attachments: a "gif" extension or a URL
                    // containing "giphy".
                    boolean isGIF = false;
                    if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif")) {
                        isGIF = true;
                    } else if (!TextUtils.isEmpty(datum.getCustomAttributes().getImage().getImageUrl()) && datum.getCustomAttributes().getImage().getImageUrl().contains("giphy")) {
                        isGIF = true;
                    }

                    if (isGIF) {
                        // The GIF path does not use the options, so it has no placeholder or
                        // rounded corners. Its thumbnail request loads the same URL.
                        Glide.with(activity)
                                .load(datum.getCustomAttributes().getImage().getImageUrl())
                                .thumbnail(Glide.with(activity).load(datum.getCustomAttributes().getImage().getImageUrl()))
                                .fitCenter()
                                .into(promoImageIV);
                    } else {
                        // Uses the placeholder and caching from options, then applies the
                        // center-crop and 1-pixel rounded-corner transforms that follow it in the
                        // chain.
                        Glide.with(activity)
                                .load(datum.getCustomAttributes().getImage().getImageUrl())
                                .fitCenter()
                                .apply(options).transform(new CenterCrop(), new RoundedCorners(1))
                                .into(promoImageIV);
                    }
                } else {
                    promoImageIV.setVisibility(View.GONE);
                }
            }
        }

        // PagerAdapter expects the page to be added to the container here; the returned view is
        // the key that isViewFromObject and destroyItem later receive.
        container.addView(viewItem);
        return viewItem;
    }

    /**
     * Runs on the UI thread after a button tap. Any exception is caught and printed, so a failure
     * skips the remaining steps without crashing the dialog.
     */
    private void sendButtonClicked(com.sydedex.model.promotionalPopupData.Button btnObj, String messageChannelId) {
        try {
            JSONArray arrayLinks = new JSONArray();
            JSONObject objectData = new JSONObject();
            // The click time is sent as a millisecond count in string form, paired with the
            // button's URL.
            objectData.put("time", "" + System.currentTimeMillis());
            objectData.put("link", btnObj.getUrl());
            arrayLinks.put(objectData);
            try {
                HashMap<String, Object> mMap = new HashMap<String, Object>();
                mMap.put("channel_id", messageChannelId);
                // An exception while building the map, for example from the user details lookup,
                // is caught below and skips both the report and the button action.
                mMap.put("en_user_id", CommonData.getUserDetails().getData().getEn_user_id());
                mMap.put("app_secret_key", HippoConfig.getInstance().getAppKey());
                mMap.put("is_clicked", 1);
                // The link list is attached only for buttons that are not callback actions.
                if (btnObj.getActionType() != 2) {
                    mMap.put("open_links", arrayLinks);
                }
                // The report is queued without waiting, and both callbacks are empty, so its
                // outcome never affects what happens next.
                RestClient.getApiInterface().advanceSpecApi(mMap)
                        .enqueue(new ResponseResolver<CommonResponse>() {
                            @Override
                            public void success(CommonResponse commonResponse) {

                            }

                            @Override
                            public void failure(APIError error) {
                            }
                        });
                // For action type 2, the callback data is turned into a JSONObject. If it is not a
                // JSON object, the listener receives null.
                if (btnObj.getActionType() == 2) {
                    try {
                        JSONObject mChannelIdandTranscationId = objectToJSONObject(btnObj.getCallback_data());
                        if (onPromotionalDialogButtonClick != null) {
                            onPromotionalDialogButtonClick.OnButtonClick(mChannelIdandTranscationId);
                        }
                    } catch (Exception e) {
                        if (HippoConfig.DEBUG) {

                            e.printStackTrace();
                        }
                    }

                } else {
                    // Only absolute http or https URLs open a browser; any other URL gets just the
                    // click report.
                    if (btnObj.getUrl().startsWith("http://") || btnObj.getUrl().startsWith("https://")) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnObj.getUrl()));
                            activity.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            // Shown when no installed app can handle the view intent.
                            Toast.makeText(activity, "No application can handle this request."
                                    + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view returned by instantiateItem; the cast again requires a
        // RelativeLayout root.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Returns true when the string parses as either a JSON object or a JSON array. For example,
     * "{}" and "[1]" give true, while "abc" falls through both attempts and gives false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts the argument with toString and reads only its first JSON value. The result is
     * returned only if that value is an object, so "{\"a\":1}" gives an object while "[1]" or "5"
     * give null. A null argument throws inside the try, is caught, and also yields null.
     */
    public static JSONObject objectToJSONObject(Object object) {
        Object json = null;
        JSONObject jsonObject = null;
        try {
            json = new JSONTokener(object.toString()).nextValue();
        } catch (Exception e) {
            if (HippoConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        if (json instanceof JSONObject) {
            jsonObject = (JSONObject) json;
        }
        return jsonObject;
    }
}
