/*
 * Builds one side menu row from a dynamic menu option. Tapping the row opens a web view screen for
 * the option's URL, with its name as the header, and waits for a result under the web view request
 * code. render must run before any tap, since the click handler reads the option it stores.
 */
package obvalin.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvalin.activities.DynamicSideMenuWebView;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.model.DynamicMenuOptions;
import obvalin.utility.Transition;

public class DynamicSideMenuView implements View.OnClickListener {

    private final View view;
    private Activity context;
    private TextView tvLabel;
    private DynamicMenuOptions dynamicMenuOptions;
    private LinearLayout llDynamicMenuOptions;


    public DynamicSideMenuView(Activity activity) {
        this.context = activity;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.tkn_side_menu_item, null);
        tvLabel = view.findViewById(R.id.tvLabel);
        llDynamicMenuOptions = view.findViewById(R.id.llDynamicMenuOptions);
    }

    public View render(final DynamicMenuOptions dynamicMenuOptions) {
        this.dynamicMenuOptions = dynamicMenuOptions;
        tvLabel.setText(dynamicMenuOptions.getName());
        // The listener is set on the inner layout, not the root view, so onClick checks for that
        // id.
        llDynamicMenuOptions.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llDynamicMenuOptions) {
            openWebView();
        }

    }

    private void openWebView() {
        Bundle bundle = new Bundle();
        bundle.putString("url_webview", dynamicMenuOptions.getUrl());
        bundle.putString("header_webview", dynamicMenuOptions.getName());
        Transition.transitForResult(context, DynamicSideMenuWebView.class, Codes.Request.OPEN_WEBVIEW_ACTIVITY, bundle);
    }
}
